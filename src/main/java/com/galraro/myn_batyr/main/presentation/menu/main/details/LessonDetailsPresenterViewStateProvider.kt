/*
 * Supplies the lesson presenter's view state, LessonsDetailsView$$State, which relays the
 * presenter's calls to attached LessonsDetailsView instances.
 */
package com.galraro.myn_batyr.main.presentation.menu.main.details

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Every call creates a new LessonsDetailsView$$State instance.
 */
class `LessonDetailsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `LessonsDetailsView$$State`()

}
