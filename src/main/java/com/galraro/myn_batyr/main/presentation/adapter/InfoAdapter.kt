/*
 * Binds a list of News items to item_newa_redesign rows that show a title, a show count, a
 * creation date and a remote picture, and passes the tapped item to the constructor lambda.
 * setData swaps in a new list and triggers a full rebind. onCreateViewHolder records the parent
 * context, and bind skips all work until that is set. Pictures are fetched through Picasso from
 * ServiceProperties.MEDIA_URL. The date helper at the end works on its own and shares no state
 * with binding.
 */
package com.galraro.myn_batyr.main.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galraro.advise.global.di.ServiceProperties
import com.google.android.material.imageview.ShapeableImageView
import com.squareup.picasso.Picasso
import com.galraro.myn_batyr.R
import com.galraro.myn_batyr.entity.News
import com.galraro.myn_batyr.global.extension.formatTime
import java.text.SimpleDateFormat
import java.util.Locale

class InfoAdapter(val onItemClickListener: (News?) -> Unit) :
    RecyclerView.Adapter<InfoAdapter.MyViewHolder>() {

    private var context: Context? = null
    /**
     * Entries may be null; a null item gets only the click listener, which then passes null to the
     * callback.
     */
    private var dataList: List<News?> = emptyList()

    fun setData(dataList: List<News?>) {
        this.dataList = dataList
        notifyDataSetChanged()
    }

    inner class MyViewHolder(val view: View) :
        RecyclerView.ViewHolder(view) {
        fun bind(news: News?) {
            this@InfoAdapter.context ?: return
            with(itemView) {
                news?.let {
                    findViewById<TextView>(R.id.txtLessonName).text = it.title
                    // A null show count is displayed as "0".
                    findViewById<TextView>(R.id.txtInfoView).text = it.show?.toString() ?: "0"
                    findViewById<TextView>(R.id.txtInfoDate).apply {
                        // created_at goes through formatTime with a seconds-precision input
                        // pattern and a day-only output pattern; a null created_at sets the text
                        // to null, leaving the view empty.
                        text = news.created_at?.let {
                            it.formatTime(
                                "yyyy-MM-dd HH:mm:ss",
                                "yyyy-MM-dd"
                            )
                        }
                    }
                    // Only the first image path is loaded. It is appended to the media address and
                    // resized to the news avatar dimensions.
                    Picasso.get().load(ServiceProperties.MEDIA_URL + news.images?.get(0))
                        .resizeDimen(R.dimen.news_avatar_width, R.dimen.news_avatar_height)
                        .into(findViewById<ShapeableImageView>(R.id.imgItem))
                }
                setOnClickListener { onItemClickListener(news) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        context = parent.context
        return MyViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_newa_redesign,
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
     * Works like ButtonAdapter's helper: null input returns an empty string, parse errors throw,
     * and the output gets one fixed spelling replacement, case-insensitive.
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
