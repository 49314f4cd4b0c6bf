/*
 * Shows LessonCategory titles in item_category rows and passes the tapped category, which may be
 * null, to the constructor lambda. setData replaces the list and redraws every row. bind waits for
 * the context that onCreateViewHolder stores.
 */
package com.galraro.myn_batyr.main.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galraro.myn_batyr.R
import com.galraro.myn_batyr.entity.LessonCategory
import java.util.ArrayList

class LessonCategoryAdapter(val onItemClickListener: (LessonCategory?) -> Unit) :
    RecyclerView.Adapter<LessonCategoryAdapter.MyViewHolder>() {

    private var context: Context? = null
    /**
     * Filled only through setData; getItemCount and onBindViewHolder read it by position.
     */
    private var dataList: List<LessonCategory?> = ArrayList()

    fun setData(dataList: List<LessonCategory?>) {
        this.dataList = dataList
        notifyDataSetChanged()
    }

    inner class MyViewHolder(val view: View) :
        RecyclerView.ViewHolder(view) {
        fun bind(category: LessonCategory?) {
            this@LessonCategoryAdapter.context ?: return
            with(itemView) {
                // A null category sets the title to null, so a recycled row does not keep an old
                // title.
                findViewById<TextView>(R.id.txtInfoNameCategory).text = category?.title
                setOnClickListener { onItemClickListener(category) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        context = parent.context
        return MyViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_category,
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
