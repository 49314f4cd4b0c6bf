/*
 * Gives the MVP library a new ProfileViewRe$$State on each call; it is the relay that the
 * presenter's viewState writes to.
 */
package com.galraro.myn_batyr.main.presentation.menu.profile

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `ProfilePresenterRe$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView>? {
        return `ProfileViewRe$$State`()
    }
}
