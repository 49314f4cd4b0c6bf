/*
 * Implements ReAuthView as a Moxy view state that records each call as a command and forwards it
 * to every attached view. Each override follows the same order: build the command, pass it to
 * mViewCommands.beforeApply, return early if no view is attached, call the method on each view in
 * mViews, then call afterApply. The inner command classes hold the call's arguments so the queue
 * can later replay the call through apply onto a view that attaches.
 * ReAuthPresenter$$ViewStateProvider creates this class.
 */
package com.galraro.myn_batyr.main.presentation.menu.auth

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.galraro.myn_batyr.entity.Category
import com.galraro.myn_batyr.entity.InfoNet

class `ReAuthView$$State` : MvpViewState<ReAuthView>(), ReAuthView {



    override fun showCatData(dataList: List<Category>) {
        val command = ShowCatDataCommand(dataList)
        // beforeApply runs before the view check, so a call made while no view is attached is
        // still queued and is delivered when one attaches.
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view: ReAuthView in mViews) {
            view.showCatData(dataList)
        }

        // For OneExecutionStateStrategy, afterApply removes the delivered command, so it is not
        // shown again on re-attach.
        mViewCommands.afterApply(command)
    }

    /**
     * The name string and strategy class passed here decide how the queue treats the command; the
     * name matches the view method.
     */
    inner class ShowCatDataCommand(val dataList: List<Category>) : ViewCommand<ReAuthView>(
        "showCatData",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ReAuthView) {
            view.showCatData(dataList)
        }
    }

    override fun onCatClicked(id: Int) {
        val command = OnCatClickedCommand(id)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view: ReAuthView in mViews) {
            view.onCatClicked(id)
        }

        mViewCommands.afterApply(command)
    }

    inner class OnCatClickedCommand(val id: Int) : ViewCommand<ReAuthView>(
        "onCatClicked",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ReAuthView) {
            view.onCatClicked(id)
        }

    }

    override fun openProfileFrag() {
        val command = OpenProfileFragCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view: ReAuthView in mViews) {
            view.openProfileFrag()
        }

        mViewCommands.afterApply(command)
    }

    inner class OpenProfileFragCommand : ViewCommand<ReAuthView>(
        "openProfileFrag",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ReAuthView) {
            view.openProfileFrag()
        }
    }

    override fun showMessInvalid(mess: String) {
        val command = ShowMessInvalidCommand(mess)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view: ReAuthView in mViews) {
            view.showMessInvalid(mess)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowMessInvalidCommand(
        val mess: String
    ) : ViewCommand<ReAuthView>("showMessInvalid", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ReAuthView) {
            view.showMessInvalid(mess)
        }

    }

    override fun editTextPayment(infoNet: InfoNet) {
        val command = EditTextPaymentCommand(infoNet)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view: ReAuthView in mViews) {
            view.editTextPayment(infoNet)
        }

        mViewCommands.afterApply(command)
    }

    inner class EditTextPaymentCommand(
        val infoNet: InfoNet
        ) : ViewCommand<ReAuthView>("editTextPayment", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ReAuthView) {
            view.editTextPayment(infoNet)
        }
    }

    override fun hideNoticeDialog() {
        val command = HideNoticeDialogCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view: ReAuthView in mViews) {
            view.hideNoticeDialog()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Unlike the other commands, this one uses AddToEndStrategy, so it stays in the queue and is
     * reapplied to each view that re-attaches.
     */
    inner class HideNoticeDialogCommand : ViewCommand<ReAuthView>(
        "hideNoticeDialog",
        AddToEndStrategy::class.java
    ) {
        override fun apply(view: ReAuthView) {
            view.hideNoticeDialog()
        }
    }


}
