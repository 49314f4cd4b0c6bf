/*
 * Lists the commands the re-auth presenter can send to its screen. Every method except
 * hideNoticeDialog uses OneExecutionStateStrategy, so Moxy delivers it once and does not replay it
 * when the view re-attaches.
 */
package com.galraro.myn_batyr.main.presentation.menu.auth

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.galraro.myn_batyr.entity.Category
import com.galraro.myn_batyr.entity.InfoNet

interface ReAuthView : MvpView {

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showCatData(dataList: List<Category>)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun onCatClicked(id: Int)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun openProfileFrag()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showMessInvalid(mess: String)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun editTextPayment(infoNet: InfoNet)

    /**
     * This method has no annotation here; the generated state class gives its command
     * AddToEndStrategy.
     */
    fun hideNoticeDialog()

}
