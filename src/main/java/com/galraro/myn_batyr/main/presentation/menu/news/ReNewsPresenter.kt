/*
 * Loads posts through UserInteractor with the access token from LocalStorage, parses the response
 * body into News objects with ApiModelHelper, and pushes the result to ReNewsView via viewState.
 * The subscription is handed to connect. It also builds a fixed category list and forwards item
 * clicks to the view only when the item has an id.
 */
package com.galraro.myn_batyr.main.presentation.menu.news

import android.util.Log
import com.arellomobile.mvp.InjectViewState
import com.galraro.advise.main.presentation.redesign.menu.news.ReNewsView
import com.galraro.advise.main.utils.LocalStorage
import com.galraro.myn_batyr.entity.Category
import com.galraro.myn_batyr.entity.News
import com.galraro.myn_batyr.global.presentation.BasePresenter
import com.galraro.myn_batyr.global.service.ApiModelHelper
import com.galraro.myn_batyr.global.utils.AppConstants
import com.galraro.myn_batyr.main.interactor.UserInteractor

@InjectViewState
class ReNewsPresenter(
    private val userInteractor: UserInteractor,
) : BasePresenter<ReNewsView>() {

    fun getData() {
    }

    fun onCatItemClicked(category: Category) {
        // A category without an id produces no callback.
        category.id?.let {
            viewState.onCatClicked(it)
        }
    }


    fun setData() {
        // The three categories get orderId 1, 2 and 3 in the order they are added.
        val dataList = mutableListOf<Category>()
        dataList.add(
            Category(
                title = "Менің сабақтарым",
                orderId = 1
            )
        )
        dataList.add(
            Category(
                title = "Баптаулар",
                orderId = 2
            )
        )
        dataList.add(
            Category(
                title = "Шығу",
                orderId = 3
            )
        )
        viewState.showCatData(dataList)
    }

    /**
     * The list is shown only on HTTP 200 with a non-empty parsed list; other codes, an empty body
     * and errors send null, which stops the spinner and keeps the list that is shown.
     */
    fun getPostCatsData(catId: Int) {
        val disposable = userInteractor.getPosts(
            accessToken = LocalStorage.accessToken,
            catId = 1
        )
            .subscribe({ resp ->
                if (resp.code() == AppConstants.STATUS_CODE_200) {
                    // A null body leaves dataList null, which takes the branch that sends null.
                    val dataList = resp.body()?.let {
                        ApiModelHelper.getArray(
                            it,
                            News::class.java
                        )
                    }
                    if (!dataList.isNullOrEmpty()) {
                        // firstOrNull makes a post without images log "null" instead of throwing.
                        Log.i(
                            ReNewsFragment.TAG,
                            dataList[0].images?.firstOrNull().toString()
                        )
                        viewState.showLessonData(dataList)
                    } else viewState.showLessonData(null)
                } else viewState.showLessonData(null)
            },
                { viewState.showLessonData(null) }
            )
        // The disposable is passed to connect so that BasePresenter holds the subscription.
        this.connect(disposable)
    }

    fun onLessonItemClick(news: News) {
        // The whole News object is passed on; the id is only checked for presence.
        news.id?.let {
            viewState.openLessonDetailFrag(news)
        }
    }
}
