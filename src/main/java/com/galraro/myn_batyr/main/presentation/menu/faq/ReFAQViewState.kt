/*
 * Relays showLessonData from the presenter to every attached ReFAQView. Each call is wrapped in a
 * command and registered with the queue before delivery.
 */
package com.galraro.myn_batyr.main.presentation.menu.faq

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.galraro.myn_batyr.entity.Question

class `ReFAQView$$State` : MvpViewState<ReFAQView>(), ReFAQView {


    override fun showLessonData(data: List<Question>?) {
        val command = ShowLessonDataCommand(data)
        mViewCommands.beforeApply(command)
        // With no view attached, delivery and afterApply are both skipped. The command is left in
        // the queue as beforeApply recorded it.
        if (hasNotView()) return
        for (view in mViews) {
            view.showLessonData(data)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowLessonDataCommand(val dataList: List<Question>?) :
            ViewCommand<ReFAQView>(
                    "showLessonData", OneExecutionStateStrategy::class.java
            ) {
        /**
         * Re-applies the stored list to a given view, for example when the queue replays it.
         */
        override fun apply(view: ReFAQView) = view.showLessonData(dataList)
    }




}
