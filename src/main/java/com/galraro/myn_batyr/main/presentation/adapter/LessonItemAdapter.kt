/*
 * Binds CourseLessons entries to item_lesson rows that show a title, a show count and an icon
 * chosen by the allowed flag, and hands the tapped entry to the constructor lambda. setData
 * replaces the list and forces a full rebind. bind does nothing until onCreateViewHolder has
 * stored the parent context.
 */
package com.galraro.myn_batyr.main.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galraro.myn_batyr.R
import com.galraro.myn_batyr.entity.CourseLessons

class LessonItemAdapter(val onItemClickListener: (CourseLessons?) -> Unit) :
    RecyclerView.Adapter<LessonItemAdapter.MyViewHolder>() {
    
    private var context: Context? = null
    private var dataList: List<CourseLessons?> = emptyList()
    
    fun setData(dataList: List<CourseLessons?>) {
        this.dataList = dataList
        notifyDataSetChanged()
    }
    
    inner class MyViewHolder(val view: View) :
        RecyclerView.ViewHolder(view) {
        fun bind(courseLesson: CourseLessons?) {
            this@LessonItemAdapter.context ?: return
            with(itemView) {
                courseLesson?.let {
                    findViewById<TextView>(R.id.txtInfoName).text = it.title
                    // imgEye is a TextView here; a null show count appears as "0".
                    findViewById<TextView>(R.id.imgEye).text = it.show?.toString() ?: "0"
                    // allowed true selects icon_28 and false selects icon_33. The icon is set on
                    // each non-null bind, so a recycled row does not keep the previous entry's
                    // icon.
                    findViewById<ImageView>(R.id.imgPlay).setImageResource(
                        if (it.allowed) {
                            R.drawable.icon_28
                        } else R.drawable.icon_33
                    )
                }
                // Set even for a null entry, so the callback can receive null.
                setOnClickListener { onItemClickListener(courseLesson) }
            }
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        context = parent.context
        return MyViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_lesson,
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
