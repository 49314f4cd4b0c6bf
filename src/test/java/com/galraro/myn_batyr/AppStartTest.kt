package com.galraro.myn_batyr

import com.galraro.advise.main.utils.LocalStorage
import com.galraro.myn_batyr.main.presentation.menu.course.ReCourseFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Before
    fun setUp() = AppHost.start()

    @After
    fun tearDown() = AppHost.stop()

    @Test
    fun startShowsLessonsTabAndKeepsOneDeviceToken() {
        val activity = AppHost.launch().get()
        val nav = activity.findViewById<BottomNavigationView>(R.id.nav_view)
        assertEquals(R.id.nav_lesson, nav.selectedItemId)
        assertEquals(4, nav.menu.size())
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container_fragment) is ReCourseFragment)
        val token = LocalStorage.localDevToken
        assertEquals(15, token.length)
        AppHost.launch()
        assertEquals(token, LocalStorage.localDevToken)
    }
}
