/*
 * Drives the lessons tab against the stub backend. It covers the course list and its tabs, pulls
 * and failed loads, and the update notice. It also covers a course page with its price and payment
 * dialog, category lessons with open or locked icons, and the lesson details screen with comments,
 * time saving, homework and audio. Screens open either by tapping rows or by adding fragments to
 * the container directly.
 */
package com.galraro.myn_batyr

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.galraro.advise.main.utils.LocalStorage
import com.galraro.myn_batyr.global.extension.addFragmentWithBackStack
import com.galraro.myn_batyr.main.presentation.audio.AudioFragment
import com.galraro.myn_batyr.main.presentation.menu.auth.ReAuthFragment
import com.galraro.myn_batyr.main.presentation.menu.main.ReMainFragment
import com.galraro.myn_batyr.main.presentation.menu.main.category.ReCategoryFragment
import com.galraro.myn_batyr.main.presentation.menu.main.details.Homework.HomeworkFragment
import com.galraro.myn_batyr.main.presentation.menu.main.details.LessonDetailsFragment
import com.google.android.material.tabs.TabLayout
import com.pixplicity.easyprefs.library.Prefs
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

class LessonsTabTest : AppTest() {

    /**
     * The most recent dialog Robolectric has recorded, or null if none has been shown since the
     * last reset.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog?

    private fun icon(position: Int) =
        shadowOf((row(R.id.recyclerLessonsItem, position).findViewById<ImageView>(R.id.imgPlay)).drawable).createdFromResId

    /**
     * Adds the details screen with a back-stack entry, so popBackStack later returns to the screen
     * beneath.
     */
    private fun openDetails(lessonId: Int): LessonDetailsFragment {
        val fragment = LessonDetailsFragment.newInstance(lessonId)
        activity.supportFragmentManager.addFragmentWithBackStack(R.id.container_fragment, fragment, LessonDetailsFragment.TAG)
        return fragment
    }

    /**
     * The first tab lists three priced courses and the second tab one free course. A pull reloads
     * the same list, and once the server is stopped a pull must still end with the spinner off.
     */
    @Test
    fun courseListSwitchesKindByTabAndReloadsOnPull() {
        launch()
        waitFor("priced courses") { rows(R.id.recyclerLessons) == 3 }
        assertEquals("Қаржылық сауаттылық", row(R.id.recyclerLessons, 0).findViewById<TextView>(R.id.txtLessonName).text)
        assertEquals("Сабақ саны: 5", row(R.id.recyclerLessons, 0).findViewById<TextView>(R.id.txtLessonAuthor).text)
        view<TabLayout>(R.id.tabl_courses).getTabAt(1)!!.select()
        waitFor("free courses") { rows(R.id.recyclerLessons) == 1 }
        pull(R.id.swipe_refresh_layout)
        waitFor("free courses again") { rows(R.id.recyclerLessons) == 1 && !refreshing(R.id.swipe_refresh_layout) }
        // From here on, requests reach no backend.
        AppHost.server.stop()
        pull(R.id.swipe_refresh_layout)
        waitFor("failed pull stops the spinner") { !refreshing(R.id.swipe_refresh_layout) }
    }

    /**
     * Selecting the free tab while the server is down must move the selection back to the priced
     * tab.
     */
    @Test
    fun failedTabLoadRevertsTheTab() {
        launch()
        waitFor("priced courses") { rows(R.id.recyclerLessons) == 3 }
        AppHost.server.stop()
        val tabs = view<TabLayout>(R.id.tabl_courses)
        tabs.getTabAt(1)!!.select()
        waitFor("tab reverted") { tabs.selectedTabPosition == 0 }
    }

    /**
     * Runs against a copy of the stub data in which courses is an empty array, and expects the
     * empty-list message with zero rows.
     */
    @Test
    fun emptyResultShowsNoCourses() {
        // The host is restarted because the data file is chosen when it starts.
        AppHost.server.stop()
        val data = File.createTempFile("empty", ".json")
        // The regex turns the courses key into an empty array followed by a new unused key, so the
        // old value still parses: "courses": [ ... ] becomes "courses": [], "unused": [ ... ].
        data.writeText(File("stubs/data.json").readText().replace(Regex("\"courses\"\\s*:"), "\"courses\": [], \"unused\":"))
        AppHost.start(data.path)
        launch()
        waitFor("no courses message") { shown("Курстар жоқ") }
        assertEquals(0, rows(R.id.recyclerLessons))
    }

    /**
     * On a fresh launch the update dialog appears and its cancel button opens the store page.
     * After Update is set to 3, a relaunch shows no dialog, even after a wait.
     */
    @Test
    fun updateNoticeShowsOnlyWhenStoredVersionIsLower() {
        launch()
        waitFor("update dialog") { dialog()?.isShowing == true }
        dialog()!!.findViewById<View>(R.id.btnCancel)!!.performClick()
        assertEquals("market://details?id=com.galraro.korkemapp", shadowOf(activity).nextStartedActivity.data.toString())
        // Clears the recorded dialogs, so dialog() reports only what the second launch shows.
        ShadowDialog.reset()
        Prefs.putInt("Update", 3)
        launch()
        waitFor("courses") { rows(R.id.recyclerLessons) == 3 }
        // The condition never becomes true, so this idles for the whole 500 and gives a late
        // dialog time to appear.
        AppHost.waitUntil(500) { false }
        assertTrue(dialog() == null)
    }

    /**
     * Tapping the first course opens its categories over the list, hides the bottom bar and shows
     * the price. The description panel opens from txt1 with the course text in its WebView and
     * closes again, and going back restores the bar.
     */
    @Test
    fun coursePageShowsCategoriesDescriptionAndPrice() {
        launch()
        waitFor("courses") { rows(R.id.recyclerLessons) == 3 }
        clickRow(R.id.recyclerLessons, 0)
        waitFor("categories") { top() is ReCategoryFragment && rows(R.id.recyclerLessonsItem) == 2 }
        assertTrue(topCoversTheScreenBeneath())
        assertEquals(View.GONE, view<View>(R.id.nav_view).visibility)
        assertEquals(View.VISIBLE, view<View>(R.id.price).visibility)
        assertEquals("5000 тг", view<TextView>(R.id.txtPriceOfCourse).text)
        view<View>(R.id.txt1).performClick()
        assertEquals(View.VISIBLE, view<View>(R.id.constraintInfoDetails).visibility)
        assertTrue(shadowOf(view<WebView>(R.id.webViewDescription)).lastLoadDataWithBaseURL.data.contains("Жеке қаржыны басқару"))
        view<View>(R.id.imgCancel).performClick()
        assertEquals(View.GONE, view<View>(R.id.constraintInfoDetails).visibility)
        activity.onBackPressed()
        AppHost.waitUntil(300) { false }
        assertEquals(View.VISIBLE, view<View>(R.id.nav_view).visibility)
    }

    /**
     * A visitor who is not signed in gets a payment dialog with the contact number, and its button
     * leads to the sign-in screen.
     */
    @Test
    fun buyingUnboughtCourseShowsPaymentDialogThatLeadsToSignIn() {
        // Setting Update to 3 keeps the update notice away, so dialog() returns the payment
        // dialog.
        Prefs.putInt("Update", 3)
        launch()
        waitFor("courses") { rows(R.id.recyclerLessons) == 3 }
        clickRow(R.id.recyclerLessons, 0)
        waitFor("categories") { rows(R.id.recyclerLessonsItem) == 2 }
        view<View>(R.id.btnBuyCourse).performClick()
        waitFor("payment dialog") { dialog()?.isShowing == true }
        assertEquals("Whatsapp: +7 700 000 00 00", dialog()!!.findViewById<TextView>(R.id.txtWhatsApp)!!.text)
        dialog()!!.findViewById<View>(R.id.btnDialog)!!.performClick()
        AppHost.waitUntil(300) { false }
        assertTrue(top() is ReAuthFragment)
    }

    /**
     * After signIn the course counts as bought: the price is hidden and the first category lists
     * three lessons. The first lesson carries icon_28, and tapping it opens the details screen.
     */
    @Test
    fun boughtCourseOpensCategoryLessonsAndAnAllowedLesson() {
        signIn()
        Prefs.putInt("Update", 3)
        launch()
        waitFor("courses") { rows(R.id.recyclerLessons) == 3 }
        clickRow(R.id.recyclerLessons, 0)
        waitFor("categories") { rows(R.id.recyclerLessonsItem) == 2 }
        assertEquals(View.GONE, view<View>(R.id.price).visibility)
        clickRow(R.id.recyclerLessonsItem, 0)
        waitFor("lessons") { top() is ReMainFragment && rows(R.id.recyclerLessonsItem) == 3 }
        assertEquals(R.drawable.icon_28, icon(0))
        clickRow(R.id.recyclerLessonsItem, 0)
        AppHost.waitUntil(300) { false }
        assertTrue(top() is LessonDetailsFragment)
    }

    /**
     * Category 21 is opened directly without signing in; its first lesson shows icon_33, and a tap
     * leaves ReMainFragment on top.
     */
    @Test
    fun lockedLessonShowsLockAndOpensNothing() {
        launch()
        activity.supportFragmentManager.addFragmentWithBackStack(R.id.container_fragment, ReMainFragment.newInstance(21), ReMainFragment.TAG)
        waitFor("lessons") { top() is ReMainFragment && rows(R.id.recyclerLessonsItem) == 3 }
        assertEquals(R.drawable.icon_33, icon(0))
        clickRow(R.id.recyclerLessonsItem, 0)
        AppHost.waitUntil(300) { false }
        assertTrue(top() is ReMainFragment)
    }

    /**
     * A signed-in user on lesson 201 sees the homework document, the homework button and the audio
     * row. A sent comment is stored on the server and clears the box, and the time spent is saved
     * when the screen closes.
     */
    @Test
    fun lessonDetailsSendsCommentAndSavesTimeSpent() {
        signIn()
        launch()
        openDetails(201)
        waitFor("lesson") { view<TextView?>(R.id.txtLessonTitle)?.text == "Кіріс пен шығыс" }
        assertTrue(topCoversTheScreenBeneath())
        assertTrue(shadowOf(view<WebView>(R.id.webViewHomeWork)).lastLoadDataWithBaseURL.data.contains(AppHost.server.url() + "media/doc1.pdf"))
        assertEquals(View.VISIBLE, view<View>(R.id.btnHomeLesson).visibility)
        assertEquals(View.VISIBLE, view<View>(R.id.constAudio).visibility)
        view<EditText>(R.id.edtCommentLessonDetails).setText("Пайдалы сабақ")
        view<View>(R.id.imgSendCommentLessonDetails).performClick()
        waitFor("comment stored") { AppHost.server.comments(201) == listOf("Пайдалы сабақ") && view<EditText>(R.id.edtCommentLessonDetails).text.isEmpty() }
        assertEquals(activity.getString(R.string.comment_sent), ShadowToast.getTextOfLatestToast())
        // A touch on the homework view, then three seconds of main-looper time, then closing the
        // screen must save exactly 3 for this phone and lesson.
        view<View>(R.id.webViewHomeWork).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        activity.supportFragmentManager.popBackStack()
        waitFor("time saved") { AppHost.server.savedSeconds("+77001112233", 201) == 3 }
    }

    /**
     * Without a session, lesson 101 hides the comment box; after signIn, lesson 203 still hides it
     * and also hides the audio row.
     */
    @Test
    fun commentBoxOnlyForSignedInUserOnLessonThatAllowsComments() {
        launch()
        openDetails(101)
        waitFor("free lesson") { view<TextView?>(R.id.txtLessonTitle)?.text?.isNotEmpty() == true }
        assertEquals(View.GONE, view<View>(R.id.edtCommentLessonDetails).visibility)
        activity.supportFragmentManager.popBackStack()
        signIn()
        openDetails(203)
        waitFor("lesson without comments") { view<TextView?>(R.id.txtLessonTitle)?.text == "Қарыздан құтылу" }
        assertEquals(View.GONE, view<View>(R.id.edtCommentLessonDetails).visibility)
        assertEquals(View.GONE, view<View>(R.id.constAudio).visibility)
    }

    /**
     * The homework button opens HomeworkFragment, which shows the lesson's homework text.
     */
    @Test
    fun homeworkButtonShowsTheHomework() {
        signIn()
        launch()
        openDetails(201)
        waitFor("lesson") { view<TextView?>(R.id.txtLessonTitle)?.text == "Кіріс пен шығыс" }
        view<View>(R.id.btnHomeLesson).performClick()
        waitFor("homework") { top() is HomeworkFragment }
        assertTrue(shown("Бір аптаның шығынын жазыңыз."))
    }

    /**
     * Opening the audio row shows the track length. Two seconds of playing show the pause label
     * and 00:02, and a second tap shows the play label.
     */
    @Test
    fun audioRowPlaysTheLessonAudio() {
        // Registers the lesson's audio URL as a 90000 ms file so ShadowMediaPlayer can prepare it:
        // 90000 ms is 90 seconds, shown as 01:30.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppHost.server.url() + "media/lesson1.wav"), ShadowMediaPlayer.MediaInfo(90000, 0))
        signIn()
        launch()
        openDetails(201)
        waitFor("lesson") { view<TextView?>(R.id.txtLessonTitle)?.text == "Кіріс пен шығыс" }
        view<View>(R.id.constAudio).performClick()
        waitFor("audio ready") { top() is AudioFragment && shown("01:30") }
        view<View>(R.id.btnPlayAudio).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(shown("Пауза"))
        assertTrue(shown("00:02"))
        view<View>(R.id.btnPlayAudio).performClick()
        assertTrue(shown("Ойнату"))
        // The session from signIn must still be stored after using the audio screen.
        assertFalse(LocalStorage.accessToken == "no_val")
    }
}
