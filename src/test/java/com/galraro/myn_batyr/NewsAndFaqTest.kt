/*
 * Covers the news tab, a single post and the FAQ tab. It checks list contents, pictures in rows
 * and on the post, the post's back button and each post's date. It also checks the decoration
 * count and a failed refresh on the news list, and answers that toggle on tap.
 */
package com.galraro.myn_batyr

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galraro.myn_batyr.main.presentation.menu.news.ReNewsFragment
import com.galraro.myn_batyr.main.presentation.menu.news.details.InfoDetailsFragment
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class NewsAndFaqTest : AppTest() {

    /**
     * Text of the view with the given id inside the row at position in the given list.
     */
    private fun text(list: Int, position: Int, id: Int) = row(list, position).findViewById<TextView>(id).text.toString()

    @Test
    fun newsListsPostsAndOpensOne() {
        openTab(R.id.nav_news)
        waitFor("posts") { rows(R.id.recyclerInfo) == 3 }
        assertEquals("Жаңа курс: Ағылшын тілі", text(R.id.recyclerInfo, 0, R.id.txtLessonName))
        assertEquals("22", text(R.id.recyclerInfo, 0, R.id.txtInfoView))
        // Picasso loads pictures asynchronously, so the test waits for a drawable instead of
        // checking right after the rows appear.
        waitFor("picture in the list") { row(R.id.recyclerInfo, 0).findViewById<ImageView>(R.id.imgItem).drawable != null }
        clickRow(R.id.recyclerInfo, 0)
        waitFor("post") { top() is InfoDetailsFragment && shown("Жаңа курс: Ағылшын тілі") && shown("Бастауыш деңгейге арналған жаңа курс.") }
        waitFor("picture on the post") { view<ImageView>(R.id.imgInfo).drawable != null }
        view<View>(R.id.btnBackInfo).performClick()
        AppHost.waitUntil(300) { false }
        assertTrue(top() is ReNewsFragment)
    }

    /**
     * Each row shows its own post's day, checked on the first and third rows.
     */
    @Test
    fun newsDateIsTheDayOfThePost() {
        openTab(R.id.nav_news)
        waitFor("posts") { rows(R.id.recyclerInfo) == 3 }
        assertEquals("2026-11-30", text(R.id.recyclerInfo, 0, R.id.txtInfoDate))
        assertEquals("2026-10-01", text(R.id.recyclerInfo, 2, R.id.txtInfoDate))
    }

    /**
     * Two pulls in a row must still leave exactly one item decoration on the news list.
     */
    @Test
    fun reloadingNewsKeepsOneDecoration() {
        openTab(R.id.nav_news)
        waitFor("posts") { rows(R.id.recyclerInfo) == 3 }
        pull(R.id.refreshNews)
        pull(R.id.refreshNews)
        // Idles the full 500 so both reloads can finish before the count.
        AppHost.waitUntil(500) { false }
        assertEquals(1, view<RecyclerView>(R.id.recyclerInfo).itemDecorationCount)
    }

    /**
     * With the server stopped, a pull ends the spinner, keeps the three rows already shown and
     * puts an error message on screen.
     */
    @Test
    fun failedNewsRefreshStopsTheSpinnerKeepsThePostsAndSaysSo() {
        openTab(R.id.nav_news)
        waitFor("posts") { rows(R.id.recyclerInfo) == 3 }
        AppHost.server.stop()
        pull(R.id.refreshNews)
        waitFor("spinner stopped") { !refreshing(R.id.refreshNews) }
        assertEquals(3, rows(R.id.recyclerInfo))
        assertTrue(shown("Жаңалықтар жүктелмеді"))
    }

    /**
     * The answer starts hidden, one tap shows it and a second tap hides it; a pull then reloads
     * the same three questions.
     */
    @Test
    fun faqListsQuestionsAndTapTogglesTheAnswer() {
        openTab(R.id.nav_faq)
        waitFor("questions") { rows(R.id.recyclerQuestion) == 3 }
        val answer = { row(R.id.recyclerQuestion, 0).findViewById<View>(R.id.txtAnswer).visibility }
        assertEquals("Курсты қалай сатып аламын?", text(R.id.recyclerQuestion, 0, R.id.txtQuestion))
        assertEquals(View.GONE, answer())
        clickRow(R.id.recyclerQuestion, 0)
        AppHost.waitUntil(200) { false }
        assertEquals(View.VISIBLE, answer())
        assertEquals("Kaspi арқылы төлеп, чекті WhatsApp-қа жіберіңіз.", text(R.id.recyclerQuestion, 0, R.id.txtAnswer))
        clickRow(R.id.recyclerQuestion, 0)
        AppHost.waitUntil(200) { false }
        assertEquals(View.GONE, answer())
        pull(R.id.refreshFAQ)
        waitFor("refreshed") { rows(R.id.recyclerQuestion) == 3 && !refreshing(R.id.refreshFAQ) }
    }
}
