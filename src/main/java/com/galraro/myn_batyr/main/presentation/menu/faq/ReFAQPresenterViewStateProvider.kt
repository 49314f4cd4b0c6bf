/*
 * Supplies the view state placed between ReFAQPresenter and ReFAQView, which Moxy fills with
 * commands and replays to the attached view.
 */
package com.galraro.myn_batyr.main.presentation.menu.faq

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Every call creates a new ReFAQView$$State instance.
 */
class `ReFAQPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `ReFAQView$$State`()

}
