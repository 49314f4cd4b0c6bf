/*
 * Sits between the presenter and the attached views. Each ReCourseView call wraps its arguments in
 * a command, passes the command to mViewCommands.beforeApply, forwards the call to every attached
 * view, and then calls afterApply. Every command uses OneExecutionStateStrategy. A command issued
 * while no view is attached stays queued until a view attaches, and it is removed once it has run.
 */
package com.galraro.myn_batyr.main.presentation.menu.course

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.galraro.myn_batyr.entity.Lesson
import com.galraro.myn_batyr.entity.Update

class `ReCourseView$$State` : MvpViewState<ReCourseView>(), ReCourseView {

    override fun showLessonData(dataList: List<Lesson>) {
        val command: ViewCommand<ReCourseView> = ShowLessonDataCommand(dataList)
        mViewCommands.beforeApply(command)
        // Returning here skips afterApply, so the command stays queued for the next view that
        // attaches.
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showLessonData(dataList)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Keeps the list so that apply can replay it on a view attached later. The string is the
     * command's tag.
     */
    inner class ShowLessonDataCommand(val dataList: List<Lesson>) :
        ViewCommand<ReCourseView>("showLessonData", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ReCourseView) {
            view.showLessonData(dataList)
        }
    }

    override fun openLessonDetailFrag(lesson: Lesson) {
        val command: ViewCommand<ReCourseView> = OpenLessonDetailFragCommand(lesson)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.openLessonDetailFrag(lesson)
        }
        mViewCommands.afterApply(command)
    }

    inner class OpenLessonDetailFragCommand(val lesson: Lesson) :
        ViewCommand<ReCourseView>("openLessonDetailFrag", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ReCourseView) {
            view.openLessonDetailFrag(lesson)
        }
    }

    override fun getUpdate(update: Update) {
        val command: ViewCommand<ReCourseView> = GetUpdateCommand(update)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.getUpdate(update)
        }
        mViewCommands.afterApply(command)
    }

    inner class GetUpdateCommand(val update: Update) :
        ViewCommand<ReCourseView>("getUpdate", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ReCourseView) {
            view.getUpdate(update)
        }
    }

    override fun selectTab(position: Int, variant: Int) {
        val command: ViewCommand<ReCourseView> = SelectTabCommand(position, variant)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.selectTab(position, variant)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Keeps both values so a replay restores the selected tab and the variant together.
     */
    inner class SelectTabCommand(val position: Int, val variant: Int) :
        ViewCommand<ReCourseView>("selectTab", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ReCourseView) {
            view.selectTab(position, variant)
        }
    }
}
