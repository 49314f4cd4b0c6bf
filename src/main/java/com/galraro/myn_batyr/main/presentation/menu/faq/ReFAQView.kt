/*
 * Declares the one callback through which the presenter hands a question list, possibly null, to
 * the screen, delivered under the one-execution strategy.
 */
package com.galraro.myn_batyr.main.presentation.menu.faq

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.galraro.myn_batyr.entity.Question

@StateStrategyType(OneExecutionStateStrategy::class)
interface ReFAQView: MvpView {


    fun showLessonData(dataList: List<Question>?)


}
