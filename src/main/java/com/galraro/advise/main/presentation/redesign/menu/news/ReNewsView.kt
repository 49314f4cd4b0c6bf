/*
 * Declares the screen contract a presenter drives: showing categories, reacting to a category id,
 * showing lessons and opening one lesson's detail.
 */
package com.galraro.advise.main.presentation.redesign.menu.news

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.galraro.myn_batyr.entity.Category
import com.galraro.myn_batyr.entity.News

/**
 * Every command runs once on the attached views and is then dropped, so it is not replayed on
 * re-attach.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface ReNewsView : MvpView {

    fun showCatData(dataList: MutableList<Category>)

    fun onCatClicked(id: Int)

    fun showLessonData(dataList: MutableList<News>?)

    fun openLessonDetailFrag(news: News)
}
