/*
 * Gives Moxy a new MainActivityViewState, through which every presenter call to the activity is
 * routed and queued.
 */
package com.galraro.myn_batyr.main.presentation.activity

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class MainActivityPresenterViewStateProvider :
    ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return MainActivityViewState()
    }
}
