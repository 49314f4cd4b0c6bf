/*
 * Declares the category screen's actions: show categories, open a category by id, and show an info
 * dialog. Each call runs only once on the view.
 */
package com.galraro.myn_batyr.main.presentation.menu.main.category

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.galraro.myn_batyr.entity.InfoNet
import com.galraro.myn_batyr.entity.LessonCategory

@StateStrategyType(OneExecutionStateStrategy::class)
interface ReCategoryView : MvpView {

    fun showCategoryDate(dataList: List<LessonCategory>)

    fun openMainFragment(id: Int)

    fun openDialog(infoNet: InfoNet)

}
