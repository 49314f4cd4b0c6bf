/*
 * Stands between the presenter and ReNewsView so that calls made while no view is attached are not
 * lost. Each override wraps its arguments in a ViewCommand and registers it with mViewCommands. It
 * then forwards the call to every attached view and reports completion through afterApply. When no
 * view is attached, the method returns after beforeApply. The command stays queued until a view
 * attaches, and then the command's apply method delivers the stored arguments.
 */
package com.galraro.advise.main.presentation.redesign.menu.news

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.galraro.myn_batyr.entity.Category
import com.galraro.myn_batyr.entity.News

class `ReNewsView$$State` : MvpViewState<ReNewsView>(), ReNewsView {

    override fun showCatData(dataList: MutableList<Category>) {
        ShowCatDataCommand(dataList).run {
            // Must come before the view check so that the command is recorded even when nothing is
            // attached.
            mViewCommands.beforeApply(this)
            if (hasNotView()) {
                return
            }
            for (view in mViews) {
                view.showCatData(dataList)
            }
            // Skipped on the early return, so a command issued without a view stays pending rather
            // than being marked done.
            mViewCommands.afterApply(this)
        }
    }

    /**
     * apply replays the captured dataList on a view that attaches after showCatData was called.
     */
    inner class ShowCatDataCommand(val dataList: MutableList<Category>) : ViewCommand<ReNewsView>("showCatData", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ReNewsView) {
            view.showCatData(dataList)
        }
    }

    /**
     * The id is stored in the command as well, so a view attaching later still receives the
     * selection.
     */
    override fun onCatClicked(id: Int) {
        OnCatClickedCommand(id).run {
            mViewCommands.beforeApply(this)
            if (hasNotView()) {
                return
            }
            for (view in mViews) {
                view.onCatClicked(id)
            }
            mViewCommands.afterApply(this)
        }
    }

    inner class OnCatClickedCommand(val id : Int) : ViewCommand<ReNewsView>("onCatClicked", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ReNewsView) {
            view.onCatClicked(id)
        }
    }

    /**
     * dataList may be null; that null reaches each view, or a pending command, unchanged.
     */
    override fun showLessonData(dataList: MutableList<News>?) {
        ShowLessonDataCommand(dataList).run {
            mViewCommands.beforeApply(this)
            if (hasNotView()) {
                return
            }
            for (view in mViews) {
                view.showLessonData(dataList)
            }
            mViewCommands.afterApply(this)
        }
    }

    override fun openLessonDetailFrag(news: News) {
        OpenLessonDetailFragCommand(news).run {
            mViewCommands.beforeApply(this)
            if (hasNotView()) {
                return
            }
            for (view in mViews) {
                view.openLessonDetailFrag(news)
            }
            mViewCommands.afterApply(this)
        }
    }

    inner class ShowLessonDataCommand(val dataList: MutableList<News>?) : ViewCommand<ReNewsView>("showLessonData", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ReNewsView) {
            view.showLessonData(dataList)
        }
    }

    /**
     * The News held here is what a later-attached view receives when the queued command runs.
     */
    inner class OpenLessonDetailFragCommand(val news: News) : ViewCommand<ReNewsView>("openLessonDetailFrag", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ReNewsView) {
            view.openLessonDetailFrag(news)
        }
    }
}
