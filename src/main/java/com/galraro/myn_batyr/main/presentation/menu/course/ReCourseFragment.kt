/*
 * Shows a scrollable list of lessons. In setUp the fragment wires the list to lessonAdapter, picks
 * a mode from the VARAINT_OF_SHOW argument, and asks the presenter for lessons and update
 * information. The presenter answers through showLessonData, getUpdate and selectTab. The variant
 * field is shared state: the tab listener and selectTab write it, and the swipe-refresh listeners
 * read it. The presenter is resolved from a Koin scope named "CourseScopeRe", which is created on
 * demand and closed in onDestroy.
 */
package com.galraro.myn_batyr.main.presentation.menu.course

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.FirebaseMessaging
import com.galraro.advise.main.presentation.redesign.menu.course.ReCoursePresenter
import com.galraro.advise.main.utils.LocalStorage
import com.galraro.myn_batyr.R
import com.galraro.myn_batyr.entity.Lesson
import com.galraro.myn_batyr.entity.Update
import com.galraro.myn_batyr.global.base.BaseFragment
import com.galraro.myn_batyr.global.extension.addFragmentWithBackStack
import com.galraro.myn_batyr.global.extension.visible
import com.galraro.myn_batyr.global.utils.AppConstants
import com.galraro.myn_batyr.main.presentation.adapter.ButtonAdapter
import com.galraro.myn_batyr.main.presentation.adapter.LessonAdapter
import com.galraro.myn_batyr.main.presentation.menu.main.category.ReCategoryFragment
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named

class ReCourseFragment : BaseFragment(), ReCourseView {

    @InjectPresenter
    lateinit var presenter: ReCoursePresenter

    override val layoutRes: Int = R.layout.fragment_course

    /**
     * A click with a non-null lesson pushes ReCategoryFragment into container_fragment with a
     * back-stack entry. A null lesson, or a fragment with no activity, does nothing.
     */
    private val lessonAdapter: LessonAdapter = LessonAdapter {
        if (it != null) {
            activity?.supportFragmentManager?.addFragmentWithBackStack(
                R.id.container_fragment,
                ReCategoryFragment.newInstance(it),
                ReCategoryFragment.TAG
            )
        }
    }

    private val buttonAdapter: ButtonAdapter = ButtonAdapter {

    }

    companion object {
        val TAG = "ProfileFragment"
        val VARAINT_OF_SHOW = "VARAINT_OF_SHOW"

        /**
         * setUp compares the stored value with AppConstants.MY_LESSONS. A fragment built without
         * arguments runs neither load branch, and a missing key reads as 0.
         */
        fun newInstance(variant: Int): ReCourseFragment {
            val fragment = ReCourseFragment()
            val args = Bundle()
            args.putInt(VARAINT_OF_SHOW, variant)
            fragment.arguments = args
            return fragment
        }
    }

    @ProvidePresenter
    fun providePresenter(): ReCoursePresenter {
        // The scope id is fixed, so while the scope stays open every instance of this fragment
        // resolves its presenter from the same scope.
        val scope = getKoin().getOrCreateScope("CourseScopeRe", named("CourseScopeRe"))
        return scope.get()
    }

    override fun onDestroy() {
        // getScopeOrNull avoids a failure when no scope exists. After the close, the next
        // providePresenter call builds a fresh scope.
        getKoin().getScopeOrNull("CourseScopeRe")?.close()
        super.onDestroy()
    }

    /**
     * Starts at 1. The refresh lambdas read this property when the swipe fires, not when they are
     * registered, so they follow later tab changes.
     */
    var variant = 1

    override fun setUp(savedInstanceState: Bundle?) {
        Log.i("SDSDSD", "1")
        showProgressBar(false)

        FirebaseMessaging.getInstance().subscribeToTopic("on_new_news")
            .addOnCompleteListener { task ->

            }

        // The adapter must be in place before the presenter delivers data to showLessonData.
        requireView().findViewById<RecyclerView>(R.id.recyclerLessons).apply {
            layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
            adapter = lessonAdapter
        }


        // In MY_LESSONS mode the tabs are hidden and every load passes MY_LESSONS. Otherwise the
        // tab listener is attached and loads pass 1. The first argument is false for the initial
        // load and true for swipe refresh.
        arguments?.let { args ->
            if (args.getInt(VARAINT_OF_SHOW) == AppConstants.MY_LESSONS) {
                requireView().findViewById<TextView>(R.id.edtSearchCourse).text = "Менің сабақтарым"
                requireView().findViewById<View>(R.id.tabl_courses).visible(false)
                presenter.getLessonData(false, AppConstants.MY_LESSONS, variant)
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
                    presenter.getLessonData(true, AppConstants.MY_LESSONS, variant)
                }
            } else {
                requireView().findViewById<TabLayout>(R.id.tabl_courses).addOnTabSelectedListener(tabListener)
                presenter.getLessonData(false, 1, variant)
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
                    presenter.getLessonData(true, 1, variant)
                }
            }
        }

        // Requested in both modes, and even when arguments are null.
        presenter.getUpdatePresenter()
    }

    /**
     * An empty list shows a message and clears the adapter. A non-empty list is deduplicated with
     * distinct(), which uses Lesson.equals and keeps first-seen order: [a, b, a] becomes [a, b].
     * The refresh spinner is stopped in both cases.
     */
    override fun showLessonData(dataList: List<Lesson>) {
        if (dataList.isEmpty()) {
            showMessage("Курстар жоқ", requireView())
            lessonAdapter.setData(arrayListOf())
        } else {
            lessonAdapter.setData(dataList.distinct())
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false

    }


    override fun openLessonDetailFrag(lesson: Lesson) {

    }


    override fun getUpdate(update: Update) {

        val builder = AlertDialog.Builder(requireActivity())
        val dialogView = layoutInflater.inflate(R.layout.dialog_exit, null, false)
        builder.setView(dialogView)
        val dialog: AlertDialog = builder.create()
        dialog.setCancelable(true)
        dialogView.findViewById<TextView>(R.id.txtOrderText).text =
            "Қосымша Play market-та жаңартылды."
        dialogView.findViewById<TextView>(R.id.txtOrderCancelText).text = "Жанарту"
        dialogView.findViewById<TextView>(R.id.btnCancel).text = "Жанарту"
        dialogView.findViewById<TextView>(R.id.btnCancel).setOnClickListener {
            val appPackageName =
                "com.galraro.korkemapp"
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("market://details?id=$appPackageName")
            startActivity(intent)
        }
        dialogView.findViewById<Button>(R.id.btnClose).setOnClickListener {
            dialog.dismiss()
        }
        // The dialog shows only when the stored value is lower than update.android. If that is
        // null, the !! throws.
        if (LocalStorage.getUpdate() < update.android!!) {
            dialog.show()
        }
    }

    /**
     * Kept in a field so that selectTab can remove and re-add this same instance.
     */
    private val tabListener =
        object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    // Tab positions start at 0, variants start at 1
                    variant = tab.position+1
                    // For example, the third tab has position 2 and gives variant 3.
                    presenter.onCoursesTabsSelected(tab.position, variant)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }
        }

    /**
     * The listener is detached during the programmatic select so that onCoursesTabsSelected is not
     * called back into the presenter. The variant then comes from the presenter's value rather
     * than from position+1.
     */
    override fun selectTab(position: Int, variant: Int) {
        requireView().findViewById<TabLayout>(R.id.tabl_courses).removeOnTabSelectedListener(tabListener)
        // getTabAt returns null for an out-of-range position, and in that case no tab is selected.
        requireView().findViewById<TabLayout>(R.id.tabl_courses).getTabAt(position)?.apply { select() }
        this.variant = variant
        requireView().findViewById<TabLayout>(R.id.tabl_courses).addOnTabSelectedListener(tabListener)
    }

}
