/*
 * Shows a pull-to-refresh vertical list of questions, driven by a ReFAQPresenter that the MVP
 * delegate injects into the presenter field. The presenter comes from the Koin scope "FaqScopeRe",
 * which is created on first request and closed in onDestroy. setUp wires the refresh gesture and
 * the list and then requests data. Results return through showLessonData, which stops the spinner
 * and fills the adapter.
 */
package com.galraro.myn_batyr.main.presentation.menu.faq

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.galraro.myn_batyr.R
import com.galraro.myn_batyr.entity.Question
import com.galraro.myn_batyr.global.base.BaseFragment
import com.galraro.myn_batyr.main.presentation.adapter.QuestionAdapter
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named

class ReFAQFragment: BaseFragment(), ReFAQView {

    companion object {
        val TAG = "ProfileFragment"
        fun newInstance() = ReFAQFragment()
    }

    @InjectPresenter
    lateinit var presenter: ReFAQPresenter

    @ProvidePresenter
    fun providePresenter(): ReFAQPresenter {
        val scope = getKoin().getOrCreateScope("FaqScopeRe", named("FaqScopeRe"))
        return scope.get()
    }

    override fun onDestroy() {
        val scope = getKoin().getScopeOrNull("FaqScopeRe")
        scope?.close()
        super.onDestroy()
    }

    override val layoutRes = R.layout.fragment_f_a_q
    /**
     * Item clicks go to the presenter. The lambda reads the lateinit field only when a click
     * happens, by which time injection has run.
     */
    private val questionAdapter = QuestionAdapter {
        presenter.onLessonItemClick(it)
    }


    override fun setUp(savedInstanceState: Bundle?) {

        showProgressBar(false)
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshFAQ).setOnRefreshListener {
            presenter.getLessonData()
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerQuestion).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = questionAdapter
        }

        presenter.getLessonData()

    }

    override fun showLessonData(dataList: List<Question>?) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshFAQ).isRefreshing = false
        // A null list still stops the spinner but leaves the adapter's current items in place.
        dataList?.let { questionAdapter.setData(it) }
    }

}
