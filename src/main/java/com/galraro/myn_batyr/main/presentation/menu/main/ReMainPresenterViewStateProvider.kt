/*
 * Supplies Moxy with the view state for ReMainPresenter, building a new ReMainView$$State on each
 * request.
 */
package com.galraro.myn_batyr.main.presentation.menu.main

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class `ReMainPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ReMainView$$State`()
    }
}
