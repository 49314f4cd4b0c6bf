package com.galraro.myn_batyr.main.presentation.menu.auth

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name plus "$$ViewStateProvider".
class `ReAuthPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call builds a new state, so every presenter keeps its own command queue.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `ReAuthView$$State`()
}
