/*
 * Lists Lesson items in item_course rows with a numbered label, a remote image and a title, and
 * forwards taps to the constructor lambda. setData replaces the list and rebinds every row. bind
 * needs the parent context recorded in onCreateViewHolder to build the label. Each row also gets a
 * touch listener that shows a pressed overlay and delivers the click itself, so the overlay and
 * the click follow one gesture path.
 */
package com.galraro.myn_batyr.main.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galraro.advise.global.di.ServiceProperties
import com.galraro.myn_batyr.R
import com.galraro.myn_batyr.entity.Lesson
import com.galraro.myn_batyr.global.extension.setImageUrl
import com.galraro.myn_batyr.global.extension.visible
import java.util.ArrayList

class LessonAdapter(val onItemClickListener: (Lesson?) -> Unit) :
    RecyclerView.Adapter<LessonAdapter.MyViewHolder>() {

    private var context: Context? = null
    private var dataList: List<Lesson?> = ArrayList()

    fun setData(dataList: List<Lesson?>) {
        this.dataList = dataList
        notifyDataSetChanged()
    }

    inner class MyViewHolder(val view: View) :
        RecyclerView.ViewHolder(view) {
        fun bind(lesson: Lesson?) {
            val context = this@LessonAdapter.context ?: return
            with(itemView) {
                lesson?.let {
                    // label_subjects_lesson is used as a format string, and its placeholder is
                    // filled with the lesson's index.
                    findViewById<TextView>(R.id.txtLessonAuthor).text =
                        context.getString(R.string.label_subjects_lesson).format(it.index)
                    findViewById<ImageView>(R.id.imgItem).setImageUrl(
                        ServiceProperties.MEDIA_URL + it.image,
                    )
                    findViewById<TextView>(R.id.txtLessonName).text = it.title
                }
                setOnClickListener { onItemClickListener(lesson) }
                // Returning true consumes every event, so the click listener above fires only
                // through the performClick call on ACTION_UP. The overlay frame shows on press and
                // hides on release.
                setOnTouchListener { view, motionEvent ->
                    when (motionEvent.actionMasked) {
                        MotionEvent.ACTION_DOWN -> {
                            findViewById<FrameLayout>(R.id.frame_state_clicked).visible(true)

                        }
                        MotionEvent.ACTION_UP -> {
                            findViewById<FrameLayout>(R.id.frame_state_clicked).visible(false)
                            performClick()
                        }
                        else -> {
                            findViewById<FrameLayout>(R.id.frame_state_clicked).visible(false)
                        }
                    }
                    true
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        context = parent.context
        return MyViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_course,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(viewHolder: MyViewHolder, position: Int) {
        viewHolder.bind(dataList[position])
    }

    override fun getItemCount(): Int {
        return dataList.size
    }
}
