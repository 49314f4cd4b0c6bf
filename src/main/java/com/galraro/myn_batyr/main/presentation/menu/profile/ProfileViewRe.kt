/*
 * Defines the calls the presenter makes through viewState. The interface-level
 * OneExecutionStateStrategy covers both methods, so each command runs once and is not replayed to
 * views that attach later.
 */
package com.galraro.myn_batyr.main.presentation.menu.profile

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.galraro.myn_batyr.entity.Category
import com.galraro.myn_batyr.entity.InfoNet

@StateStrategyType(OneExecutionStateStrategy::class)
interface ProfileViewRe: MvpView {
    fun showCatData(dataList: List<Category>)
    fun setInfoNet(infonet: InfoNet)
}
