/*
 * Shows a lesson's homework as rendered HTML. newInstance puts the LessonItem into the arguments,
 * and setUp reads it back, renders the homework and wires the back button to pop the back stack.
 */
package com.galraro.myn_batyr.main.presentation.menu.main.details.Homework

import android.os.Bundle
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.galraro.myn_batyr.R
import com.galraro.myn_batyr.entity.LessonItem
import com.galraro.myn_batyr.global.base.BaseFragment

/**
 * Shows the homework HTML of the lesson passed in the arguments. No presenter.
 */
class HomeworkFragment : BaseFragment() {

    override val layoutRes: Int = R.layout.fragment_homework

    override fun setUp(savedInstanceState: Bundle?) {
        requireView().findViewById<ImageButton>(R.id.btnBackHomework).setOnClickListener {
            activity?.supportFragmentManager?.popBackStack()
        }

        val lessonItem = arguments?.getParcelable<LessonItem>(LESSON)
        // A missing lesson or homework renders as empty text. FROM_HTML_MODE_LEGACY separates
        // block elements with blank lines.
        requireView().findViewById<TextView>(R.id.txtHomework).text =
            HtmlCompat.fromHtml(lessonItem?.homework ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    companion object {
        val TAG = "HomeworkFragment"
        /**
         * This key appears only in this class, so arguments built any other way come back without
         * a lesson.
         */
        private const val LESSON = "Lesson_HOMEWORK"

        fun newInstance(lessonItem: LessonItem): HomeworkFragment {
            val fragment = HomeworkFragment()
            val args = Bundle()
            args.putParcelable(LESSON, lessonItem)
            fragment.arguments = args
            return fragment
        }
    }
}
