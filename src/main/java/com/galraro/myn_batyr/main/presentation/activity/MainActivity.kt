/*
 * Hosts the bottom-navigation screens and a full-screen video container, and hands network and
 * token work to MainActivityPresenter. onCreate sets the layout, makes sure a local device token
 * exists, secures the window, wires the navigation and starts listening for "save_time" local
 * broadcasts, whose lesson and time values go to the presenter. The lesson, news and FAQ tabs swap
 * fragments directly. The profile tab asks the presenter, which answers through
 * openProfileFragment or openAuthFragment.
 */
package com.galraro.myn_batyr.main.presentation.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.arellomobile.mvp.MvpAppCompatActivity
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.galraro.myn_batyr.R
import com.galraro.myn_batyr.global.extension.replaceFragment
import com.galraro.myn_batyr.global.extension.visible
import com.galraro.myn_batyr.main.presentation.menu.auth.ReAuthFragment
import com.galraro.myn_batyr.main.presentation.menu.course.ReCourseFragment
import com.galraro.myn_batyr.main.presentation.menu.faq.ReFAQFragment
import com.galraro.myn_batyr.main.presentation.menu.news.ReNewsFragment
import com.galraro.myn_batyr.main.presentation.menu.profile.ProfileFragmentRe
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : MvpAppCompatActivity(), MainActivityView {

    // Filled in through MainActivityPresentersBinder, so it must not be read before super.onCreate
    // has run.
    @InjectPresenter
    lateinit var presenter: MainActivityPresenter
    private val TAG = " MainActivity"

    @ProvidePresenter
    fun providePresenter(): MainActivityPresenter {
        // Resolves the presenter from a Koin scope with id "MainActivityScope". getOrCreateScope
        // returns the existing scope with that id, so later calls reuse it.
        val scope = getKoin().getOrCreateScope(
            "MainActivityScope",
            named("MainActivityScope")
        )
        return scope.get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        presenter.initLocalDevToken()
        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE
        )
        setUp()
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(saveTimeReceiver, IntentFilter("save_time"))

    }

    private fun setUp() {
        nav_view.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_lesson -> supportFragmentManager.replaceFragment(
                    R.id.container_fragment,
                    ReCourseFragment.newInstance(1),
                    ReCourseFragment.TAG
                )
                R.id.nav_news -> supportFragmentManager.replaceFragment(
                    R.id.container_fragment,
                    ReNewsFragment.newInstance(),
                    ReNewsFragment.TAG
                )
                R.id.nav_faq -> supportFragmentManager.replaceFragment(
                    R.id.container_fragment,
                    ReFAQFragment.newInstance(),
                    ReFAQFragment.TAG
                )
                // No fragment is shown here. The presenter makes a request and picks the profile
                // or auth screen from its status code.
                R.id.nav_profile -> presenter.getMyCoursesForAuth()
            }
            // Returning true marks the tapped item as selected, even before the profile request
            // finishes.
            true
        }
        // Setting the selected item fires the listener above, so the course list is shown on first
        // launch.
        nav_view.selectedItemId = R.id.nav_lesson
    }

    override fun showProgressBar(show: Boolean) = progressBar.visible(show)


    private val saveTimeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent != null) {
                // Only saves when the broadcast carries extras
                val lessonId = intent.extras?.getInt("lesson_id") ?: return
                // Bundle.getInt gives 0 for a missing key, so only a null bundle stops the save. A
                // bundle lacking either key saves 0 for it.
                val time = intent.extras?.getInt("time") ?: return
                presenter.saveTime(lessonId, time)
            }

        }
    }

    fun onClickEmpty(view: View) {}
    override fun showFullScreen(fullScreen: View) {
        // Cleared first so the container holds only the newest full-screen view.
        videoFramee?.removeAllViews()
        videoFramee?.visibility = View.VISIBLE
        videoFramee?.addView(fullScreen)
    }

    override fun remmoveFullScreen() {
        videoFramee?.visibility = View.GONE
        videoFramee?.removeAllViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the registration in onCreate so the receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(saveTimeReceiver);
    }

    override fun openAuthFragment() {
        supportFragmentManager.replaceFragment(
            R.id.container_fragment,
            ReAuthFragment.newInstance(),
            ReAuthFragment.TAG
        )
    }

    override fun openProfileFragment() {
        supportFragmentManager.replaceFragment(
            R.id.container_fragment,
            ProfileFragmentRe.newInstance(),
            ProfileFragmentRe.TAG
        )
    }
}
