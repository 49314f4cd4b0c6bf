/*
 * Implements ProfileViewRe as a relay. Each call wraps its argument in a ViewCommand, lets
 * mViewCommands record it under the command's strategy, forwards the call to every view in mViews,
 * and then calls afterApply. When no view is attached it returns right after beforeApply, so the
 * recorded command waits for a view to attach.
 */
package com.galraro.myn_batyr.main.presentation.menu.profile

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.galraro.myn_batyr.entity.Category
import com.galraro.myn_batyr.entity.InfoNet

class `ProfileViewRe$$State`: MvpViewState<ProfileViewRe>(), ProfileViewRe {
    override fun showCatData(dataList: List<Category>) {
        val command = ShowCatDataCommand(dataList)
        // beforeApply runs before the no-view check, so a command issued while detached is still
        // recorded.
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showCatData(dataList)
        }
        // afterApply runs after delivery, which lets the one-execution strategy drop the command
        // once it has run.
        mViewCommands.afterApply(command)
    }

    override fun setInfoNet(infonet: InfoNet) {
        val command = SetInfoNetCommand(infonet)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.setInfoNet(infonet)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * apply replays the stored list onto a view when the library delivers a recorded command to a
     * view that attaches later.
     */
    inner class ShowCatDataCommand(val dataList: List<Category>) :
        ViewCommand<ProfileViewRe>("showCatData", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ProfileViewRe) {
            view.showCatData(dataList)
        }
    }

    inner class SetInfoNetCommand(val infonet: InfoNet) :
        ViewCommand<ProfileViewRe>("setInfoNet", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ProfileViewRe) {
            view.setInfoNet(infonet)
        }
    }
}
