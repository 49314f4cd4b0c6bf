/*
 * Shows a pull-to-refresh vertical list of News items whose data comes from ReNewsPresenter, which
 * is resolved from a Koin scope named "NewsScopeRe". setUp wires the refresh gesture and the
 * RecyclerView, then asks the presenter for posts. The presenter answers through showLessonData,
 * which stops the spinner, fills the adapter and re-applies item spacing. Tapping an item goes to
 * the presenter, which calls back openLessonDetailFrag to push InfoDetailsFragment onto the back
 * stack. The scope is created on first presenter lookup and closed in onDestroy.
 */
package com.galraro.myn_batyr.main.presentation.menu.news

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.galraro.advise.main.presentation.redesign.menu.news.ReNewsView
import com.galraro.myn_batyr.R
import com.galraro.myn_batyr.entity.Category
import com.galraro.myn_batyr.entity.News
import com.galraro.myn_batyr.global.base.BaseFragment
import com.galraro.myn_batyr.global.extension.addFragmentWithBackStack
import com.galraro.myn_batyr.main.presentation.adapter.InfoAdapter
import com.galraro.myn_batyr.main.presentation.menu.news.details.InfoDetailsFragment
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named
import thousand.group.alcovitamobile.global.decorations.VerticalListItemDecoration
import thousand.group.alcovitamobile.global.extentions.clearItemDecorations

class ReNewsFragment : BaseFragment(), ReNewsView {

    companion object {
        fun newInstance(): ReNewsFragment = ReNewsFragment()
        val TAG = "ProfileFragment"
    }

    @InjectPresenter
    lateinit var presenter: ReNewsPresenter

    override val layoutRes: Int = R.layout.fragment_news
    /**
     * Null items are dropped here, and the presenter opens details only for items that have an id.
     */
    private val newsAdapter = InfoAdapter { item ->
        if (item != null) presenter.onLessonItemClick(item)
    }

    @ProvidePresenter
    fun providePresenter(): ReNewsPresenter {
        // The id here must match the one onDestroy closes; getOrCreateScope reuses a scope that is
        // still open under this id.
        val scope = getKoin().getOrCreateScope("NewsScopeRe", named("NewsScopeRe"))
        return scope.get()
    }

    override fun onDestroy() {
        // getScopeOrNull yields null when no such scope is open, so the close call is then
        // skipped; the next providePresenter opens a fresh scope.
        getKoin().getScopeOrNull("NewsScopeRe")?.close()
        super.onDestroy()
    }

    override fun setUp(savedInstanceState: Bundle?) {
        showProgressBar(false)
        // The `!!` throws if the view is not created yet, so setUp must run after the layout is
        // inflated.
        view?.findViewById<SwipeRefreshLayout>(R.id.refreshNews)!!.setOnRefreshListener {
            presenter.getPostCatsData(1)
        }
        val rv = view?.findViewById<RecyclerView>(R.id.recyclerInfo)!!
        rv.layoutManager = LinearLayoutManager(rv.context, RecyclerView.VERTICAL, false)
        rv.adapter = newsAdapter

        // The first load uses the same call as a refresh, so both paths end in showLessonData.
        presenter.getPostCatsData(1)
    }

    override fun showCatData(dataList: MutableList<Category>) {
    }

    override fun showLessonData(dataList: MutableList<News>?) {
        // The spinner is stopped before the null check, so a failed load stops it too.
        view?.findViewById<SwipeRefreshLayout>(R.id.refreshNews)!!.isRefreshing = false
        // Null: the posts did not load, so the shown list stays and a message says so.
        if (dataList == null) {
            showMessage("Жаңалықтар жүктелмеді", requireView())
            return
        }
        newsAdapter.setData(dataList)
        // This runs after setData because the decoration is built with the adapter's current item
        // count.
        setDecor()
    }

    override fun onCatClicked(id: Int) {
    }

    override fun openLessonDetailFrag(news: News) {
        activity?.supportFragmentManager?.also {
            it.addFragmentWithBackStack(
                R.id.container_fragment,
                InfoDetailsFragment.newInstance(news), "InfoFragment"
            )
        }
    }

    private fun setDecor() {
        // Old decorations are removed first, otherwise each reload would add another spacing
        // decoration on top of the last.
        clearItemDecorations(view?.findViewById<RecyclerView>(R.id.recyclerInfo)!!)
        view?.findViewById<RecyclerView>(R.id.recyclerInfo)?.addItemDecoration(
            VerticalListItemDecoration(
                requireContext().resources.getDimension(R.dimen.items_margin_standart).toInt(),
                newsAdapter.itemCount
            )
        )
    }
}
