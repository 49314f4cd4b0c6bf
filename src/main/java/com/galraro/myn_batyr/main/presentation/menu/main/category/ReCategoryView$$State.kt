/*
 * Sits between the presenter and attached ReCategoryView instances. Each view call becomes a
 * command that is added to the command queue, sent to every attached view, and then marked as
 * applied. Under OneExecutionStateStrategy, a command issued while no view is attached stays
 * queued. It is replayed when a view attaches and removed after that one execution.
 */
package com.galraro.myn_batyr.main.presentation.menu.main.category

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.galraro.myn_batyr.entity.InfoNet
import com.galraro.myn_batyr.entity.LessonCategory

class `ReCategoryView$$State` : MvpViewState<ReCategoryView>(), ReCategoryView {
    override fun showCategoryDate(dataList: List<LessonCategory>) {
        val command = ShowCategoryDateCommand(dataList)
        mViewCommands.beforeApply(command)

        // Returning before afterApply keeps the command queued, so a view that attaches later
        // still receives it.
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showCategoryDate(dataList)
        }
        mViewCommands.afterApply(command)
    }

    override fun openDialog(infoNet: InfoNet) {
        val command = OpenDialogCommand(infoNet)
        mViewCommands.beforeApply(command)

        if (hasNotView()
        ) {
            return
        }
        for (view in mViews
        ) {
            view.openDialog(infoNet)
        }
        mViewCommands.afterApply(command)
    }

    override fun openMainFragment(id: Int) {
        val command = OpenMainFragmentCommand(id)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        for (view in mViews
        ) {
            view.openMainFragment(id)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Each command holds its call's arguments so the queue can reapply them through apply. The
     * string names the view method it calls.
     */
    inner class ShowCategoryDateCommand(
        val dataList: List<LessonCategory>
    ) : ViewCommand<ReCategoryView>(
        "showCategoryDate",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ReCategoryView) {
            view.showCategoryDate(dataList)
        }
    }

    inner class OpenDialogCommand(
        val infoNet: InfoNet
    ) : ViewCommand<ReCategoryView>(
        "openDialog",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ReCategoryView) {
            view.openDialog(infoNet)
        }
    }

    inner class OpenMainFragmentCommand(
        val id: Int
    ) : ViewCommand<ReCategoryView>(
        "openMainFragment",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ReCategoryView) {
            view.openMainFragment(id)
        }
    }

}
