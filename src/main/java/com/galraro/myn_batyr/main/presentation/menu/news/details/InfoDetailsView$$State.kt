/*
 * Records each InfoDetailsView call as a command and forwards it to the attached views. Each
 * method wraps its arguments in an inner ViewCommand, passes it to mViewCommands.beforeApply, and
 * then, if any view is attached, calls every view in mViews and passes the command to afterApply.
 */
package com.galraro.myn_batyr.main.presentation.menu.news.details

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.galraro.myn_batyr.entity.News

class `InfoDetailsView$$State` : MvpViewState<InfoDetailsView>(), InfoDetailsView {

    /**
     * Holds the list so that apply can replay showLessonData on a view that attaches after the
     * call. The string is the command's tag.
     */
    inner class ShowLessonDataCommand(val dataList: List<News>) :
        ViewCommand<InfoDetailsView>(
            "showLessonData",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: InfoDetailsView) {
            view.showLessonData(dataList)
        }
    }

    override fun showLessonData(dataList: List<News>) {
        val command = ShowLessonDataCommand(dataList)
        mViewCommands.beforeApply(command)

        // Returning before afterApply leaves the one-execution command queued, so it is delivered
        // once when a view attaches instead of being lost.
        if (hasNotView())
            return

        mViews.forEach { it.showLessonData(dataList) }
        // Under OneExecutionStateStrategy this drops the command, so views that attach later do
        // not see it again.
        mViewCommands.afterApply(command)
    }

    inner class OpenLessonDetailFragCommand(val id: Int) :
        ViewCommand<InfoDetailsView>(
            "openLessonDetailFrag",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: InfoDetailsView) {
            view.openLessonDetailFrag(id)
        }
    }

    override fun openLessonDetailFrag(id: Int) {
        val command = OpenLessonDetailFragCommand(id)
        mViewCommands.beforeApply(command)

        if (hasNotView())
            return

        mViews.forEach { it.openLessonDetailFrag(id) }
        mViewCommands.afterApply(command)
    }

    inner class ShowInfoDataCommand(val info: News) :
        ViewCommand<InfoDetailsView>(
            "showInfoData",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: InfoDetailsView) {
            view.showInfoData(info)
        }
    }

    override fun showInfoData(info: News) {
        val command = ShowInfoDataCommand(info)
        mViewCommands.beforeApply(command)

        if (hasNotView())
            return

        mViews.forEach { it.showInfoData(info) }
        mViewCommands.afterApply(command)
    }
}
