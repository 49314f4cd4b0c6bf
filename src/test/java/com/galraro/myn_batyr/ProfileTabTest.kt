/*
 * Drives the profile tab of the running app through its screens and checks where it routes and
 * what it keeps in LocalStorage. Each test opens the tab or signs in, waits for the expected
 * fragment or text, then taps views and checks the top fragment, visibility, toasts, started
 * intents and stored values. Without a session the tab shows ReAuthFragment, and with one it shows
 * ProfileFragmentRe. The tests treat an access token of "no_val" as signed out.
 */
package com.galraro.myn_batyr

import android.Manifest
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.galraro.advise.main.utils.LocalStorage
import com.galraro.myn_batyr.main.presentation.menu.auth.ReAuthFragment
import com.galraro.myn_batyr.main.presentation.menu.course.ReCourseFragment
import com.galraro.myn_batyr.main.presentation.menu.profile.ContactsFragment
import com.galraro.myn_batyr.main.presentation.menu.profile.ProfileFragmentRe
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pixplicity.easyprefs.library.Prefs
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class ProfileTabTest : AppTest() {

    @Before
    fun noUpdateNotice() = Prefs.putInt("Update", 3)

    /**
     * Only fills the two fields and taps the button; whether this signs in depends on the
     * phone-state permission and the server's answer, as the tests below show.
     */
    private fun signInThroughScreen(phone: String, password: String) {
        view<EditText>(R.id.edtPhone).setText(phone)
        view<EditText>(R.id.edtPasswordAuth).setText(password)
        view<View>(R.id.btnSignInProfile).performClick()
    }

    @Test
    fun profileTabRoutesBySessionAnswer() {
        openTab(R.id.nav_profile)
        waitFor("sign-in for 401") { top() is ReAuthFragment }
        signIn()
        // Going to the lesson tab first makes the return to the profile tab a real change of
        // selection, so the tab routes again now that a session exists.
        view<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.nav_lesson
        view<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.nav_profile
        waitFor("profile for 200") { top() is ProfileFragmentRe }
    }

    @Test
    fun signInShowsPaymentInfoAsksPermissionThenOpensProfile() {
        openTab(R.id.nav_profile)
        waitFor("notice") { shown("Whatsapp: +7 700 000 00 00") && shown("Kaspi: 4400 0000 0000 0000") }
        view<View>(R.id.tv_cancel_dialog).performClick()
        assertEquals(View.GONE, view<View>(R.id.cardAuth).visibility)
        // The first attempt, made without READ_PHONE_STATE, stores no token; instead the activity
        // asks for the permission, which Robolectric records as a started intent whose action ends
        // in REQUEST_PERMISSIONS.
        signInThroughScreen("+77001112233", "secret1")
        assertEquals("no_val", LocalStorage.accessToken)
        assertTrue(shadowOf(activity).nextStartedActivityForResult.intent.action!!.endsWith("REQUEST_PERMISSIONS"))
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        signInThroughScreen("+77001112233", "secret1")
        waitFor("profile") { top() is ProfileFragmentRe }
        // Name and phone come from the login answer, so they are only set once the second attempt
        // succeeds.
        assertEquals("Айгерім Сәрсенова", LocalStorage.name)
        assertEquals("+77001112233", LocalStorage.phone)
        assertTrue(LocalStorage.accessToken != "no_val")
    }

    @Test
    fun refusedSignInShowsServerMessageAndStoresNothing() {
        // The permission is granted up front, so the wrong password reaches the server instead of
        // stopping at the permission request.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        openTab(R.id.nav_profile)
        waitFor("sign-in") { top() is ReAuthFragment }
        signInThroughScreen("+77001112233", "wrong")
        // This is the same text the stub backend's login sends back with its 401.
        waitFor("message") { ShadowToast.getTextOfLatestToast() == "Телефон немесе құпия сөз қате" }
        assertEquals("no_val", LocalStorage.accessToken)
        assertEquals("", LocalStorage.name)
        assertTrue(top() is ReAuthFragment)
    }

    @Test
    fun profileShowsUserContactsAndOwnCourses() {
        signIn()
        openTab(R.id.nav_profile)
        waitFor("profile") { top() is ProfileFragmentRe }
        assertTrue(shown("Айгерім Сәрсенова") && shown("+77001112233") && shown("Қош келдіңіз, Айгерім Сәрсенова!"))
        view<View>(R.id.imgTelegaProfile).performClick()
        assertEquals("https://t.me/sample_channel", shadowOf(activity).nextStartedActivity.data.toString())
        view<View>(R.id.constraintContactProfile).performClick()
        waitFor("contacts") { top() is ContactsFragment && shown("Whatsapp: +7 700 000 00 00") }
        // waitUntil with a condition that is never true just runs the main looper for about 300
        // ms, letting the back navigation finish before the check.
        activity.onBackPressed()
        AppHost.waitUntil(300) { false }
        assertTrue(top() is ProfileFragmentRe)
        view<View>(R.id.constraintMyCourseProfile).performClick()
        // The my-courses screen reuses ReCourseFragment, and the test expects exactly one course
        // row in it.
        waitFor("my courses") { top() is ReCourseFragment && rows(R.id.recyclerLessons) == 1 }
        assertTrue(topCoversTheScreenBeneath())
        assertTrue(shown("Менің сабақтарым") && shown("Қаржылық сауаттылық"))
        assertEquals(View.GONE, view<View>(R.id.tabl_courses).visibility)
    }

    @Test
    fun signOutClearsTokenOnlyOnConfirm() {
        signIn()
        openTab(R.id.nav_profile)
        waitFor("profile") { top() is ProfileFragmentRe }
        // Closing the dialog with btnClose must leave the session untouched.
        view<View>(R.id.btnSignOutProfile).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<View>(R.id.btnClose)!!.performClick()
        assertTrue(LocalStorage.accessToken != "no_val")
        // In this dialog btnCancel is the button that confirms: afterwards the token is back to
        // "no_val" and the sign-in screen is on top.
        view<View>(R.id.btnSignOutProfile).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<View>(R.id.btnCancel)!!.performClick()
        AppHost.waitUntil(300) { false }
        assertEquals("no_val", LocalStorage.accessToken)
        assertTrue(top() is ReAuthFragment)
    }
}
