/*
 * Base for the app's Robolectric tests. AppHost starts a fresh backend before each test and stops
 * it afterwards, and launch or openTab brings up MainActivity. The helpers then read and drive its
 * views, taking list rows from view holders after a forced layout.
 */
package com.galraro.myn_batyr

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galraro.advise.main.utils.LocalStorage
import com.galraro.myn_batyr.main.presentation.activity.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import host.AppHost
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app launched in its host against the stub backend, with a few ways to drive it. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    /**
     * Set only by launch, so every helper that reads the screen needs launch or openTab to run
     * first.
     */
    lateinit var activity: MainActivity

    @Before
    fun startHost() = AppHost.start()

    @After
    fun stopHost() = AppHost.stop()

    fun launch(): MainActivity {
        activity = AppHost.launch().get()
        return activity
    }

    fun openTab(id: Int) {
        launch()
        view<BottomNavigationView>(R.id.nav_view).selectedItemId = id
    }

    fun top(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.container_fragment)

    /** The top screen hides and takes the taps of the one it was opened over. */
    fun topCoversTheScreenBeneath() = top()!!.requireView().let { it.isClickable && (it.background as? ColorDrawable)?.alpha == 255 }

    fun waitFor(what: String, condition: () -> Boolean) = assertTrue(what, AppHost.waitUntil(condition = condition))

    /**
     * The unchecked cast lets the caller pick the view type. A nullable type such as TextView?
     * lets a test probe for a view that may not exist yet.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View?> view(id: Int): T = activity.findViewById<View>(id) as T

    fun rows(id: Int) = view<RecyclerView>(id).adapter?.itemCount ?: 0

    fun row(id: Int, position: Int): View {
        val list = view<RecyclerView>(id)
        // Measuring and laying the list out at 1080 by 1920 makes it bind view holders; without
        // this, no holder exists for the position and the !! throws.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun clickRow(id: Int, position: Int) = row(id, position).performClick()

    /** Pull to refresh, as the gesture ends: the spinner shows and the layout's listener runs. */
    fun pull(id: Int) = view<SwipeRefreshLayout>(id).let {
        // The listener lives in the private mListener field and is read by reflection, so renaming
        // that field in the library breaks this helper.
        it.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener")
            .apply { isAccessible = true }.get(it) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    fun refreshing(id: Int) = view<SwipeRefreshLayout>(id).isRefreshing

    /**
     * Walks the view tree depth first from root, looking for a shown TextView whose trimmed text
     * equals text exactly.
     */
    fun shown(text: String, root: View = activity.window.decorView): Boolean =
        (root is TextView && root.isShown && root.text.toString().trim() == text) ||
            (root is ViewGroup && (0 until root.childCount).any { shown(text, root.getChildAt(it)) })

    /** Signs in on the backend directly and stores the session as the sign-in screen does. */
    fun signIn(phone: String = "+77001112233", password: String = "secret1") {
        // Posts the form to the server's login endpoint with a blocking OkHttp call. The reply
        // must be a JSON object with token, name and phone, or parsing throws.
        val body = FormBody.Builder().add("phone", phone).add("password", password).add("device_id", "test").build()
        val request = Request.Builder().url(AppHost.server.url() + "api/v1/login").post(body).build()
        OkHttpClient().newCall(request).execute().use {
            val user = JsonParser().parse(it.body!!.string()).asJsonObject
            LocalStorage.accessToken = user["token"].asString
            LocalStorage.name = user["name"].asString
            LocalStorage.phone = user["phone"].asString
        }
    }
}
