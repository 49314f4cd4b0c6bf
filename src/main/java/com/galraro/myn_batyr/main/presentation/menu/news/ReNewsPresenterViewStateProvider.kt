/*
 * Supplies a new ReNewsView$$State instance, which is the object that the presenter's viewState
 * calls go through.
 */
package com.galraro.myn_batyr.main.presentation.menu.news

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.galraro.advise.main.presentation.redesign.menu.news.`ReNewsView$$State`

class `ReNewsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `ReNewsView$$State`()

}
