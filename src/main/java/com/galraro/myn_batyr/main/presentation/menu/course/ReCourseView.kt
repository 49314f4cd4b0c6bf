/*
 * Declares the four calls the course presenter makes on its screen. The annotation applies a
 * one-execution strategy to all of them, so none is replayed after delivery.
 */
package com.galraro.myn_batyr.main.presentation.menu.course

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.galraro.myn_batyr.entity.Lesson
import com.galraro.myn_batyr.entity.Update

@StateStrategyType(OneExecutionStateStrategy::class)
interface ReCourseView : MvpView {

    fun showLessonData(dataList: List<Lesson>)
    fun openLessonDetailFrag(lesson: Lesson)
    fun getUpdate(update: Update)
    fun selectTab(position: Int, variant: Int)

}
