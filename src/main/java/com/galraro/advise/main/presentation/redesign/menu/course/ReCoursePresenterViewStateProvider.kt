/*
 * Gives Moxy the view state for ReCoursePresenter. Each call creates a new ReCourseView$$State,
 * which stands between the presenter and ReCourseView.
 */
package com.galraro.advise.main.presentation.redesign.menu.course

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.galraro.myn_batyr.main.presentation.menu.course.`ReCourseView$$State`

class `ReCoursePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ReCourseView$$State`()
    }

}
