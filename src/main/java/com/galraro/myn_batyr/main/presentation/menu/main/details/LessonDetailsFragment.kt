/*
 * Shows one lesson: it reads a lesson id from its arguments, hands it to a Moxy presenter taken
 * from a Koin scope, and renders the LessonItem passed to setLessonData. That callback fills the
 * title, builds an HTML page from the description plus PDF links and loads it into a WebView, and
 * shows or hides the comment box, the audio entry and the homework button. The homework and
 * comment clicks read the stored lessonItem, so they do nothing until setLessonData has run. A
 * touch on the WebView starts a seconds counter, which onDestroyView broadcasts as "save_time"
 * with the lesson id before stopping it.
 */
package com.galraro.myn_batyr.main.presentation.menu.main.details

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.galraro.advise.global.di.ServiceProperties
import com.galraro.advise.main.utils.LocalStorage
import com.galraro.myn_batyr.R
import com.galraro.myn_batyr.entity.LessonItem
import com.galraro.myn_batyr.global.base.BaseFragment
import com.galraro.myn_batyr.global.extension.addFragmentWithBackStack
import com.galraro.myn_batyr.global.extension.visible
import com.galraro.myn_batyr.main.presentation.audio.AudioFragment
import com.galraro.myn_batyr.main.presentation.menu.main.details.Homework.HomeworkFragment

import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named

class LessonDetailsFragment : BaseFragment(), LessonsDetailsView {

    @InjectPresenter
    lateinit var presenter: LessonDetailsPresenter

    override val layoutRes: Int = R.layout.fragment_lesson_details

    /**
     * Set only in setLessonData and null before that, which is why the homework and comment click
     * handlers are wrapped in let.
     */
    var lessonItem: LessonItem? = null

    /**
     * Time-on-lesson timer: the handler is created on the first touch and also serves as the
     * started flag, the runnable exists only from then on, and timerInSec counts ticks of about
     * one second each.
     */
    private lateinit var timerRunnable: Runnable
    private var timerHandler: Handler? = null
    private var timerInSec: Int = 0

    /**
     * HTML fragment of PDF links appended after the lesson description; it is rebuilt from scratch
     * on every setLessonData call, so repeated calls do not pile up links.
     */
    private var pdfWebViewButtons = ""

    /**
     * Moxy calls this to create the presenter; getOrCreateScope reuses a live scope with this id,
     * so the presenter's dependencies are shared until onDestroy closes the scope.
     */
    @ProvidePresenter
    fun providePresenter(): LessonDetailsPresenter {
        val scope = getKoin().getOrCreateScope(
            "LessonDetailsScopeRe",
            named("LessonDetailsScopeRe")
        )
        return scope.get()
    }

    /**
     * Closing the scope releases the objects it handed out so a later fragment gets fresh ones,
     * and getScopeOrNull turns this into a no-op when the scope is already gone; the progress bar
     * is switched off in case a page load was still running.
     */
    override fun onDestroy() {
        getKoin().getScopeOrNull("LessonDetailsScopeRe")?.close()

        showProgressBar(false)

        super.onDestroy()

    }

    /**
     * Without arguments nothing is loaded; the id goes to the presenter twice, once to remember it
     * (onDestroyView reads presenter.lessonId) and once to fetch the data.
     */
    override fun setUp(savedInstanceState: Bundle?) {
        setTitle()
        setOnClickListener()

        arguments?.let {
            val lessonID = it.getInt(LESSON)
            presenter.setLessonId(lessonID)
            presenter.setData(lessonID)

        }
    }

    private fun setOnClickListener() {

        requireView().findViewById<ImageButton>(R.id.btnBackHeader).setOnClickListener {
            activity?.supportFragmentManager?.popBackStack()
        }

        requireView().findViewById<Button>(R.id.btnHomeLesson).setOnClickListener {
            // Opens homework for the lesson last passed to setLessonData and puts it on the back
            // stack, so Back returns here.
            lessonItem?.let { lessonItem ->
                val fragment = HomeworkFragment.newInstance(lessonItem)
                activity?.supportFragmentManager?.addFragmentWithBackStack(
                    R.id.container_fragment,
                    fragment,
                    HomeworkFragment.TAG
                )
            }
        }

        requireView().findViewById<ImageView>(R.id.imgSendCommentLessonDetails).setOnClickListener {
            // Sends only when a lesson with a non-null id is loaded; the text is sent unchanged,
            // and clearComment empties the field afterwards.
            lessonItem?.let { lessonItem ->
                lessonItem.id?.let { lessonId ->
                    val comment =
                        requireView().findViewById<EditText>(R.id.edtCommentLessonDetails).text.toString()
                    presenter.sendComment(lessonId, comment)
                }
            }
        }
    }

    private fun setTitle() {
        requireView().findViewById<ImageButton>(R.id.btnBackHeader).visibility = View.VISIBLE
    }

    override fun setLessonData(lesson: LessonItem) {

        Log.i(TAG, lesson.toString())

        lessonItem = lesson

        // The comment input and send icon are hidden when the access token equals "no_val";
        // otherwise both follow the lesson's comment flag, with null treated as false.
        if (LocalStorage.accessToken == "no_val") {
            requireView().findViewById<View>(R.id.edtCommentLessonDetails).visible(false)
            requireView().findViewById<View>(R.id.imgSendCommentLessonDetails).visible(false)
        } else {
            requireView().findViewById<View>(R.id.edtCommentLessonDetails)
                .visible(lessonItem?.comment ?: false)
            requireView().findViewById<View>(R.id.imgSendCommentLessonDetails)
                .visible(lessonItem?.comment ?: false)
        }

        if (lesson.pdf.isNullOrEmpty()) {
            pdfWebViewButtons = ""
        } else {
            pdfWebViewButtons = ""
            // Each path is HTML-encoded and prefixed with MEDIA_URL; for example, two entries in
            // lesson.pdf give two anchor lines, each followed by <br/>, so the links stack under
            // the description.
            lesson.pdf?.forEach { e: String ->
                pdfWebViewButtons += "\n<a href=\"${ServiceProperties.MEDIA_URL}${TextUtils.htmlEncode(e)}\" >\n" +
                    "pdf жүктеу" + "</a><br/>"
            }
        }

        requireView().findViewById<TextView>(R.id.txtLessonTitle).text = lesson.title

        requireView().findViewById<WebView>(R.id.webViewHomeWork).settings.javaScriptEnabled = true
        requireView().findViewById<WebView>(R.id.webViewHomeWork).settings.pluginState =
            WebSettings.PluginState.ON
        requireView().findViewById<WebView>(R.id.webViewHomeWork).settings.userAgentString =
            "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/534.36 (KHTML, like Gecko) Chrome/13.0.766.0 Safari/534.36"
        // Lets embedded video go full screen: the custom view the WebView offers is passed to
        // showFullScreen, and leaving full screen calls removeFullScreen.
        requireView().findViewById<WebView>(R.id.webViewHomeWork).webChromeClient =
            object : WebChromeClient() {
                override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                    super.onShowCustomView(view, callback)
                    Log.d(TAG, "onShowCustomView")
                    view?.let { showFullScreen(it) }
                }

                override fun onHideCustomView() {
                    super.onHideCustomView()
                    Log.d(TAG, "onShowCustomView")
                    removeFullScreen()
                }

                override fun getVideoLoadingProgressView(): View? {
                    Log.i("ASDSD", "SDASD111")
                    return super.getVideoLoadingProgressView()
                }

                override fun getDefaultVideoPoster(): Bitmap? {
                    Log.i("ASDSD", "SDASD222")
                    return super.getDefaultVideoPoster()
                }
            }


        // Any download the page starts, such as a PDF link, is handed to another app through an
        // ACTION_VIEW intent for that URL instead of being saved by the WebView.
        requireView().findViewById<WebView>(R.id.webViewHomeWork)
            .setDownloadListener { url, _, _, _, _ ->
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                startActivity(intent)
            }

        context?.let {
            val color = ContextCompat.getColor(it, R.color.colorBackground)
            requireView().findViewById<WebView>(R.id.webViewHomeWork).setBackgroundColor(color)
        }

        // The page wraps the description and PDF links with a viewport that blocks zooming, CSS
        // that fits iframes and images to the screen width, and white body text over the
        // colorBackground set above.
        requireView().findViewById<WebView>(R.id.webViewHomeWork).loadDataWithBaseURL(
            "", "<!DOCTYPE html>\n" +
                    "<html>\n" +
                    "\n" +
                    "<head>\n" +
                    "    <meta charset=\"UTF-8\">\n" +
                    "    <meta content=\"width=device-width, initial-scale=1, maximum-scale=1, user-scalable=no\" name=\"viewport\">\n" +
                    "\n" +
                    "\n" +
                    "    <style>\n" +
                    "      iframe{\n" +
                    "        width: 100%;\n" +
                    "        min-height: 150px;\n" +
                    "      }\n" +
                    "      img{\n" +
                    "        display: block;\n" +
                    "        max-width: 100%;\n" +
                    "        height: auto;\n" +
                    "      }\n" +
                    "       body {\n" +
                    "           color: white;\n" +
                    "       }" +
                    "    </style>\n" +
                    "</head>\n" +
                    "<body>" + lesson.description + pdfWebViewButtons + "</body>\n" +
                    "</html>", "text/html", "UTF-8", ""
        )

        // Ties the fragment's progress bar to page loading: it turns on when a load starts and off
        // when it finishes.
        requireView().findViewById<WebView>(R.id.webViewHomeWork).webViewClient =
            object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    showProgressBar(true)
                }

                override fun onPageFinished(view: WebView, url: String) {
                    showProgressBar(false)
                }
            }


        // The audio row appears only when the lesson has audio; a tap opens AudioFragment with 0
        // and the whole lesson, on the back stack.
        if (!lesson.audios.isNullOrEmpty()) {
            requireView().findViewById<ConstraintLayout>(R.id.constAudio).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.txtAudioTitle).text = lesson.title
            requireView().findViewById<ConstraintLayout>(R.id.constAudio)
                .setOnClickListener {
                    activity?.supportFragmentManager?.addFragmentWithBackStack(
                        R.id.container_fragment,
                        AudioFragment.newInstance(0, lesson),
                        AudioFragment.TAG
                    )
                }
        }

        // The homework button is shown only for a non-null, non-empty homework string, and
        // otherwise removed from the layout.
        if (lesson.homework != null && lesson.homework != "")
            requireView().findViewById<Button>(R.id.btnHomeLesson).visibility = View.VISIBLE
        else
            requireView().findViewById<Button>(R.id.btnHomeLesson).visibility = View.GONE


        // The first touch starts a per-second counter of time spent on the lesson
        requireView().findViewById<WebView>(R.id.webViewHomeWork)
            .setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP && timerHandler == null) {
                    // Only an ACTION_UP while no handler exists starts the timer, so later taps
                    // never start a second chain.
                    timerHandler = Handler(Looper.myLooper()!!)
                    // The runnable reposts itself after each increment, so the count grows once
                    // per second until onDestroyView removes it; about 90 seconds after the first
                    // tap, timerInSec is about 90.
                    timerRunnable = Runnable {
                        timerInSec++
                        timerHandler?.postDelayed(timerRunnable, 1000)
                    }
                    timerHandler?.postDelayed(timerRunnable, 1000)
                }
                // Returning false leaves the touch unconsumed, so the WebView still scrolls and
                // follows links.
                return@setOnTouchListener false
            }
    }

    override fun setLessonHomeWorkData(lesson: LessonItem) {
        TODO("Not yet implemented")
    }

    override fun clearComment() {
        requireView().findViewById<EditText>(R.id.edtCommentLessonDetails).setText("")
        Toast.makeText(requireContext(), R.string.comment_sent, Toast.LENGTH_SHORT).show()
    }

    /**
     * The elapsed seconds are broadcast locally as "save_time" with the presenter's lesson id;
     * this runs before the callbacks are removed, so the final count is sent, and 0 is sent if the
     * page was never touched.
     */
    override fun onDestroyView() {
        context?.let {
            LocalBroadcastManager.getInstance(it)
                .sendBroadcast(Intent("save_time").putExtra("lesson_id", presenter.lessonId)
                    .putExtra("time", timerInSec))
        }
        // timerRunnable is lateinit and assigned only on the first touch; the check avoids
        // UninitializedPropertyAccessException when the page was never touched.
        if (this::timerRunnable.isInitialized)
            timerHandler?.removeCallbacks(timerRunnable)
        super.onDestroyView()
    }

    companion object {
        val TAG: String = "LessonsDetailsFragment"
        val LESSON: String = "Lesson_DETAILS"
        /**
         * The id travels in the arguments Bundle under LESSON, which Android restores with the
         * fragment, and setUp reads it back from there.
         */
        fun newInstance(lessonId: Int): LessonDetailsFragment {
            val fragment = LessonDetailsFragment()
            val args = Bundle()
            args.putInt(LESSON, lessonId)
            fragment.arguments = args
            Log.i(TAG, "newInstance $lessonId")
            return fragment
        }
    }
}
