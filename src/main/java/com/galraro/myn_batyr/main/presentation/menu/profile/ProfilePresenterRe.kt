/*
 * Supplies profile data to ProfileViewRe through viewState. setData sends three fixed categories
 * with ids 1, 2 and 3. getInfo subscribes to UserInteractor.getInfo() and hands the resulting
 * disposable to connect.
 */
package com.galraro.myn_batyr.main.presentation.menu.profile

import com.arellomobile.mvp.InjectViewState
import com.galraro.myn_batyr.entity.Category
import com.galraro.myn_batyr.global.presentation.BasePresenter
import com.galraro.myn_batyr.global.utils.AppConstants
import com.galraro.myn_batyr.main.interactor.UserInteractor

@InjectViewState
class ProfilePresenterRe(private val userInteractor: UserInteractor) : BasePresenter<ProfileViewRe>() {

    fun getData() {
    }

    fun setData(){
        viewState.showCatData(listOf(
            Category(null, null, "Менің сабақтарым", null, null, 1),
            Category(null, null, "Баптаулар", null, null, 2),
            Category(null, null, "Шығу", null, null, 3)
        ))
    }

    fun getInfo(){
        val disposable = userInteractor.getInfo()
            .subscribe({res ->
                if(res.code() == AppConstants.STATUS_CODE_200)
                    // Only a status-200 response with a non-null body reaches the view. Any other
                    // code, or a null body, produces no view call.
                    res.body()?.let { viewState.setInfoNet(it) }
            }, {

            })

        connect(disposable)
    }

}
