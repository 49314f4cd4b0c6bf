/*
 * Checks the first launch: the lessons tab is selected among four tabs, ReCourseFragment is on
 * top, and the device token has 15 characters and survives a second launch.
 */
package com.galraro.myn_batyr

import com.galraro.advise.main.utils.LocalStorage
import com.galraro.myn_batyr.main.presentation.menu.course.ReCourseFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AppStartTest : AppTest() {

    @Test
    fun startShowsLessonsTabAndKeepsOneDeviceToken() {
        launch()
        val nav = view<BottomNavigationView>(R.id.nav_view)
        assertEquals(R.id.nav_lesson, nav.selectedItemId)
        assertEquals(4, nav.menu.size())
        assertTrue(top() is ReCourseFragment)
        val token = LocalStorage.localDevToken
        assertEquals(15, token.length)
        // A second launch must reuse the stored device token rather than create another.
        AppHost.launch()
        assertEquals(token, LocalStorage.localDevToken)
    }
}
