/*
 * Stands between MainActivityPresenter and the activity. Each MainActivityView call is wrapped in
 * a command, registered with the command queue, delivered to every attached view, then reported
 * back so the queue's strategy can drop it. The inner command classes replay a single call with
 * its captured arguments when Moxy applies queued commands to a view that attaches later.
 */
package com.galraro.myn_batyr.main.presentation.activity

import android.view.View
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

class MainActivityViewState : MvpViewState<MainActivityView>(), MainActivityView {
    override fun showProgressBar(show: Boolean) {
        val command =
            ShowProgressBarCommand(
                show
            )
        // beforeApply must run before the view check, so a call made while the activity is absent,
        // such as during rotation, is kept and applied on reattach.
        mViewCommands.beforeApply(command)
        // Returning here skips afterApply, leaving the command queued for the next attached view.
        if (hasNotView()) return
        for (view in mViews) {
            view.showProgressBar(show)
        }
        // With OneExecutionStateStrategy this removes the command, so it is not replayed a second
        // time.
        mViewCommands.afterApply(command)
    }

    override fun showFullScreen(fullScreen: View) {
        val command =
            ShowFullScreenCommand(
                fullScreen
            )
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showFullScreen(fullScreen)
        }
        mViewCommands.afterApply(command)
    }

    override fun remmoveFullScreen() {
        val command =
            RemmoveFullScreenCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.remmoveFullScreen()
        }
        mViewCommands.afterApply(command)
    }

    override fun openAuthFragment() {
        val command =
            OpenAuthFragmentCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.openAuthFragment()
        }
        mViewCommands.afterApply(command)
    }

    override fun openProfileFragment() {
        val command =
            OpenProfileFragmentCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.openProfileFragment()
        }
        mViewCommands.afterApply(command)
    }


    /**
     * The queue uses the name and strategy passed here to decide whether to keep or drop the
     * command.
     */
    inner class ShowProgressBarCommand(val show: Boolean) :
        ViewCommand<MainActivityView>(
            "showProgressBar", OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: MainActivityView) {
            view.showProgressBar(show)
        }
    }

    /**
     * Keeps the fullScreen View referenced until the command has been applied and removed from the
     * queue.
     */
    inner class ShowFullScreenCommand(val fullScreen: View) :
        ViewCommand<MainActivityView>(
            "showFullScreen", OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: MainActivityView) {
            view.showFullScreen(fullScreen)
        }
    }

    inner class OpenAuthFragmentCommand() :
        ViewCommand<MainActivityView>(
            "openAuthFragment", OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: MainActivityView) {
            view.openAuthFragment()
        }
    }

    inner class OpenProfileFragmentCommand() :
        ViewCommand<MainActivityView>(
            "openProfileFragment", OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: MainActivityView) {
            view.openProfileFragment()
        }
    }


    inner class RemmoveFullScreenCommand() :
        ViewCommand<MainActivityView>(
            "remmoveFullScreen", OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: MainActivityView) {
            view.remmoveFullScreen()
        }
    }
}
