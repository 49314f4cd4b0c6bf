/*
 * Renders Question rows. setData swaps the whole list and redraws, onCreateViewHolder inflates a
 * row and remembers the parent's context, and bind fills the texts and wires the tap. Whether an
 * answer shows comes from Question.isOpen at bind time, so a change to that flag appears only
 * after the rows are bound again.
 */
package com.galraro.myn_batyr.main.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galraro.myn_batyr.R
import com.galraro.myn_batyr.entity.Question
import com.galraro.myn_batyr.global.extension.visible
import java.util.ArrayList

/**
 * Shows questions; the answer only for an open one. A tap passes the row's question, which may
 * be null, to the listener.
 */
class QuestionAdapter(val onItemClickListener: (Question?) -> Unit) :
    RecyclerView.Adapter<QuestionAdapter.MyViewHolder>() {

    private var context: Context? = null
    /**
     * Starts empty, so getItemCount is 0 until setData is called. The list passed to setData is
     * kept as is, not copied.
     */
    private var dataList: List<Question?> = ArrayList()

    fun setData(dataList: List<Question?>) {
        this.dataList = dataList
        notifyDataSetChanged()
    }

    inner class MyViewHolder(val view: View) :
        RecyclerView.ViewHolder(view) {
        fun bind(question: Question?) {
            // Skips binding until a view holder has been created, which is when context gets set.
            this@QuestionAdapter.context ?: return
            with(itemView) {
                findViewById<TextView>(R.id.txtQuestion).text = question?.question
                findViewById<TextView>(R.id.txtAnswer).apply {
                    text = question?.answer
                    // The comparison with true makes a null question, or a null flag, hide the
                    // answer.
                    visible(question?.isOpen == true)
                }
                setOnClickListener { onItemClickListener(question) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        context = parent.context
        return MyViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_question,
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
