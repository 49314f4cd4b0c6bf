/*
 * Declares what the news details screen must handle: a list of News, one News item, and opening a
 * lesson by id. The annotation makes each call delivered once, then discarded.
 */
package com.galraro.myn_batyr.main.presentation.menu.news.details

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.galraro.myn_batyr.entity.News

@StateStrategyType(OneExecutionStateStrategy::class)
interface InfoDetailsView : MvpView {

    fun showLessonData(dataList: List<News>)

    fun openLessonDetailFrag(id: Int)

    fun showInfoData(info: News)

}
