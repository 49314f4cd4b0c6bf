/*
 * Gives InfoDetailsPresenter its view state, InfoDetailsView$$State, which relays the presenter's
 * calls to the attached InfoDetailsView.
 */
package com.galraro.myn_batyr.main.presentation.menu.news.details

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Every call creates a new InfoDetailsView$$State instance.
 */
class `InfoDetailsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `InfoDetailsView$$State`()

}
