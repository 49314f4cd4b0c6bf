/*
 * Sits between ReMainPresenter and its attached views. Each call is wrapped in a command,
 * registered with the command queue, run on every attached view and then reported done. Because
 * registration comes before the no-view check, a call made while no view is attached stays queued
 * and is delivered once a view attaches.
 */
package com.galraro.myn_batyr.main.presentation.menu.main

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.galraro.myn_batyr.entity.CourseLessons

open class `ReMainView$$State` : MvpViewState<ReMainView>(), ReMainView {
    override fun showLessonData(list: MutableList<CourseLessons>) {

        val command = ShowLessonDataCommand(list)

        // Queued first, so that the early return below leaves the command pending rather than
        // losing it.
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (mView in mViews) {
            mView.showLessonData(list)
        }

        // Lets the strategy drop the command once all attached views have run it.
        mViewCommands.afterApply(command)
    }

    override fun openLessonDetailFrag(lesson: CourseLessons) {

        val command = OpenLessonDetailFragCommand(lesson)

        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (mView in mViews) {
            mView.openLessonDetailFrag(lesson)
        }

        mViewCommands.afterApply(command)
    }

    inner class OpenLessonDetailFragCommand(val lesson: CourseLessons) :
        ViewCommand<ReMainView>("openLessonDetailFrag", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ReMainView?) {
            // Throws a NullPointerException if it is applied with a null view.
            view!!.openLessonDetailFrag(lesson)
        }
    }

    /**
     * Keeps a reference to the list rather than a copy, so a delayed delivery shows whatever the
     * presenter's list holds at that moment.
     */
    inner class ShowLessonDataCommand(val dataList: MutableList<CourseLessons>) :
        ViewCommand<ReMainView>("showLessonData", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ReMainView?) {
            view!!.showLessonData(dataList)
        }
    }
}
