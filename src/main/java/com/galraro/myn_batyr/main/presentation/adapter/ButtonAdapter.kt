/*
 * Shows a list of Button entries as item_button rows, each with a name and an optional drawable,
 * and reports a tap on a row to the lambda given to the constructor. setData replaces the whole
 * list and redraws it. onCreateViewHolder inflates the rows and records the parent's context,
 * which bind needs before it fills any views. A separate date-reformatting helper using
 * Kazakh-locale patterns sits alongside.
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
import com.galraro.myn_batyr.entity.Button
import java.text.SimpleDateFormat
import java.util.Locale

class ButtonAdapter(val onItemClickListener: (Button?) -> Unit) :
    RecyclerView.Adapter<ButtonAdapter.MyViewHolder>() {

    /**
     * Set in onCreateViewHolder; bind returns early while it is still null.
     */
    private var context: Context? = null
    private var dataList: List<Button> = emptyList()

    fun setData(dataList: List<Button>) {
        this.dataList = dataList
        notifyDataSetChanged()
    }

    inner class MyViewHolder(val view: View) :
        RecyclerView.ViewHolder(view) {
        fun bind(button: Button?) {
            this@ButtonAdapter.context ?: return
            with(itemView) {
                button?.let {
                    findViewById<TextView>(R.id.txtTypeCourse).text = it.name
                    // image is used as a drawable resource id; when it is null the image view
                    // keeps whatever it already showed.
                    it.image?.let { findViewById<ImageView>(R.id.imgItem).setImageResource(it) }
                }
                setOnClickListener { onItemClickListener(button) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        context = parent.context
        return MyViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_button,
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

    /**
     * Parses dateStr with parserFormat and rewrites it with formatterFormat, both in the Kazakh
     * locale, then swaps one literal month spelling for another, ignoring case. Null input gives
     * an empty string, and text that does not match parserFormat makes parse throw.
     */
    fun convertOneFormatToAnother(
        dateStr: String?,
        parserFormat: String,
        formatterFormat: String
    ): String {
        dateStr ?: return ""
        val parser =
            SimpleDateFormat(parserFormat, Locale.forLanguageTag("kk"))
        val formatter =
            SimpleDateFormat(formatterFormat, Locale.forLanguageTag("kk"))
        return formatter.format(parser.parse(dateStr))
            .replace("қыркүйек", "қыргүйек", true)
    }
}
