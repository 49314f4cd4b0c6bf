/*
 * Supplies the view state that Moxy places between AudioPresenter and AudioView, which holds
 * commands while no view is attached.
 */
package com.galraro.myn_batyr.main.presentation.audio

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Every call creates a new AudioView$$State instance.
 */
class `AudioPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `AudioView$$State`()

}
