/*
 * Lists the calls the presenter makes on the main activity. Under OneExecutionStateStrategy, a
 * command queued while no view is attached runs once on attach and is then dropped.
 */
package com.galraro.myn_batyr.main.presentation.activity

import android.view.View
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface MainActivityView : MvpView {
    fun showProgressBar(show: Boolean)
    fun showFullScreen(fullScreen: View)
    fun remmoveFullScreen()
    fun openAuthFragment()
    fun openProfileFragment()
}
