/*
 * Drives a re-authentication screen: sends the login, password and device id to UserInteractor,
 * caches the returned name, phone and token in LocalStorage, then tells the view to open the
 * profile. It can also fetch payment info for the view. Each Rx subscription is handed to connect.
 * Both error paths print the stack trace and show a message only when ApiModelHelper yields one.
 */
package com.galraro.myn_batyr.main.presentation.menu.auth

import android.util.Log
import com.arellomobile.mvp.InjectViewState
import com.galraro.advise.main.utils.LocalStorage
import com.galraro.myn_batyr.global.presentation.BasePresenter
import com.galraro.myn_batyr.global.service.ApiModelHelper
import com.galraro.myn_batyr.global.utils.AppConstants
import com.galraro.myn_batyr.main.interactor.UserInteractor

@InjectViewState
class ReAuthPresenter(private val userInteractor: UserInteractor) :
    BasePresenter<ReAuthView>() {

    val TAG = "ReAuthPresenter"
    val okTag = "OkHttp"

    fun auth(login: String, password: String, device_id: String) {
        Log.i(okTag, "login: $login; device_id: $device_id")
        // LocalStorage is written before openProfileFrag so the next screen sees the new token. A
        // null result changes neither storage nor navigation.
        connect(userInteractor.auth(login, password, device_id).subscribe({
            Log.i(TAG, it.toString())
            if (it != null) {
                LocalStorage.name = it.name.toString()
                LocalStorage.phone = it.phone.toString()
                LocalStorage.accessToken = it.token.toString()

                Log.i(TAG, it.name.toString())
                viewState.openProfileFrag()
            }
        }, {
            it.printStackTrace()
            ApiModelHelper.getErrorMessage(it)?.let { it1 -> viewState.showMessInvalid(it1) }
        }))
    }

    fun onCancelDialogClick() {
        viewState.hideNoticeDialog()
    }

    fun getInfo() {
        connect(userInteractor.getInfo().subscribe({
            // A response with any other code, or with a null body, is dropped without telling the
            // view.
            if (it.code() == AppConstants.STATUS_CODE_200) {
                val info = it.body()
                if (info != null) {
                    viewState.editTextPayment(info)
                }
            }
        }, {
            it.printStackTrace()
            ApiModelHelper.getErrorMessage(it)?.let { it1 -> viewState.showMessInvalid(it1) }
        }))
    }
}
