/*
 * Shows one news post. setUp reads the post id from the arguments and asks InfoDetailsPresenter
 * for it, and the presenter calls showInfoData back with the loaded News. The presenter comes from
 * a Koin scope that providePresenter opens and onDestroy closes, both through the id
 * InfoDetailsScopeRe, so the two calls must keep the same string.
 */
package com.galraro.myn_batyr.main.presentation.menu.news.details

import android.os.Bundle
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.galraro.advise.global.di.ServiceProperties
import com.galraro.myn_batyr.R
import com.galraro.myn_batyr.entity.News
import com.galraro.myn_batyr.global.base.BaseFragment
import com.squareup.picasso.Picasso
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named

/**
 * One news post, loaded by the id passed in the arguments.
 */
class InfoDetailsFragment : BaseFragment(), InfoDetailsView {

    @InjectPresenter
    lateinit var presenter: InfoDetailsPresenter

    override val layoutRes: Int = R.layout.fragment_info_details

    @ProvidePresenter
    fun providePresenter(): InfoDetailsPresenter {
        // getOrCreateScope returns the scope already open under this id if there is one; otherwise
        // it creates one with the matching qualifier.
        val scope = getKoin().getOrCreateScope("InfoDetailsScopeRe", named("InfoDetailsScopeRe"))
        return scope.get()
    }

    override fun onDestroy() {
        getKoin().getScopeOrNull("InfoDetailsScopeRe")?.close()
        super.onDestroy()
    }

    override fun setUp(savedInstanceState: Bundle?) {
        showProgressBar(false)
        requireView().findViewById<ImageButton>(R.id.btnBackInfo).setOnClickListener {
            activity?.supportFragmentManager?.popBackStack()
        }
        // Without arguments no request is made, and the screen keeps its empty layout.
        arguments?.let {
            presenter.getInfo(it.getInt(POST_ID))
        }
    }

    override fun showInfoData(info: News) {
        requireView().findViewById<TextView>(R.id.txtInfoTitle).text = info.title
        requireView().findViewById<TextView>(R.id.txtInfoText).text =
            HtmlCompat.fromHtml(info.description ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Only the first image is loaded, from MEDIA_URL followed by the stored path; with a null
        // or empty list the image view keeps its layout default.
        if (!info.images.isNullOrEmpty()) {
            Picasso.get().load(ServiceProperties.MEDIA_URL + info.images?.get(0))
                .into(requireView().findViewById<ImageView>(R.id.imgInfo))
        }
    }

    /**
     * Empty: InfoDetailsView requires it, but this screen shows no list and opens no lesson.
     */
    override fun showLessonData(dataList: List<News>) {
    }

    override fun openLessonDetailFrag(id: Int) {
    }

    companion object {
        val TAG = "InfoDetailsFragment"
        private const val POST_ID = "Info_POST_ID"

        /**
         * Only the id is kept: News is not Parcelable. A null id is stored as 0.
         */
        fun newInstance(news: News): InfoDetailsFragment {
            val fragment = InfoDetailsFragment()
            val args = Bundle()
            args.putInt(POST_ID, news.id ?: 0)
            fragment.arguments = args
            return fragment
        }
    }
}
