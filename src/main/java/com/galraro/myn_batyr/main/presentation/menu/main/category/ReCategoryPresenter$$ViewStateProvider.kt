/*
 * Supplies the presenter's view state by returning a new ReCategoryView$$State for the category
 * screen.
 */
package com.galraro.myn_batyr.main.presentation.menu.main.category

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `ReCategoryPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ReCategoryView$$State`()
    }
}
