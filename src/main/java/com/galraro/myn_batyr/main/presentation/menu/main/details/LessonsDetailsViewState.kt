/*
 * Stands between the lesson presenter and its views. Each LessonsDetailsView method wraps its
 * argument in a command and registers it with mViewCommands. It then calls every view in mViews
 * and finally reports the command as applied. All three commands carry OneExecutionStateStrategy,
 * and the library reads that strategy when it handles the queued command.
 */
package com.galraro.myn_batyr.main.presentation.menu.main.details

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.galraro.myn_batyr.entity.LessonItem

class `LessonsDetailsView$$State` : MvpViewState<LessonsDetailsView>(), LessonsDetailsView {

    /**
     * The library runs this command later against a view, replaying setLessonData with the lesson
     * captured here.
     */
    inner class SetLessonDataCommand(val lesson: LessonItem) :
        ViewCommand<LessonsDetailsView>("setLessonData", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LessonsDetailsView) {
            view.setLessonData(lesson)
        }
    }

    /**
     * Queued before the view check, so a call made while detached runs on the next attach.
     */
    override fun setLessonData(lesson: LessonItem) {
        val command = SetLessonDataCommand(lesson)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.setLessonData(lesson)
        }
        // Marks the command as delivered; the early return skips this step when no view is
        // attached.
        mViewCommands.afterApply(command)
    }

    inner class SetLessonHomeWorkDataCommand(val lesson: LessonItem) :
        ViewCommand<LessonsDetailsView>("setLessonHomeWorkData", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LessonsDetailsView) {
            view.setLessonHomeWorkData(lesson)
        }
    }

    override fun setLessonHomeWorkData(lesson: LessonItem) {
        val command = SetLessonHomeWorkDataCommand(lesson)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.setLessonHomeWorkData(lesson)
        }
        mViewCommands.afterApply(command)
    }

    inner class ClearCommentCommand :
        ViewCommand<LessonsDetailsView>("clearComment", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LessonsDetailsView) {
            view.clearComment()
        }
    }

    /**
     * Carries no data, yet follows the same order as the other two methods: queue it, deliver it
     * to each view, then mark it applied.
     */
    override fun clearComment() {
        val command = ClearCommentCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.clearComment()
        }
        mViewCommands.afterApply(command)
    }
}
