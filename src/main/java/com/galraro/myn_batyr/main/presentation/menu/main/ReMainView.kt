/*
 * Declares the two calls ReMainPresenter makes on its screen. Under OneExecutionStateStrategy each
 * call is delivered once and is not replayed to a view that attaches later.
 */
package com.galraro.myn_batyr.main.presentation.menu.main

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.galraro.myn_batyr.entity.CourseLessons

@StateStrategyType(OneExecutionStateStrategy::class)
interface ReMainView : MvpView {

    fun openLessonDetailFrag(lesson: CourseLessons)
    fun showLessonData(dataList: MutableList<CourseLessons>)
}
