package com.galraro.myn_batyr.main.presentation.menu.main.details

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.galraro.myn_batyr.entity.LessonItem

/**
 * Each call reaches an attached view once and is not replayed when the view reattaches.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface LessonsDetailsView : MvpView {

    fun setLessonData(lesson: LessonItem)

    fun setLessonHomeWorkData(lesson: LessonItem)

    fun clearComment()
}
