/*
 * Handles the main activity's background work. It saves watched lesson time, creates a device
 * token once, and decides whether the profile tab opens the profile or the sign-in screen. Each
 * request's Disposable is passed to connect, and results reach the activity only through
 * viewState.
 */
package com.galraro.myn_batyr.main.presentation.activity

import androidx.fragment.app.Fragment
import com.arellomobile.mvp.InjectViewState
import com.galraro.advise.main.utils.LocalStorage
import com.galraro.myn_batyr.global.presentation.BasePresenter
import com.galraro.myn_batyr.global.utils.AppConstants
import com.galraro.myn_batyr.main.interactor.UserInteractor
import java.security.SecureRandom

@InjectViewState
class MainActivityPresenter(
    private val userInteractor: UserInteractor
) : BasePresenter<MainActivityView>() {
    private val ALLOWED_CHARACTERS = "0123456789qwertyuiopasdfghjklzxcvbnm"
    val TAG = "MainActivityPresenter"

    fun saveTime(lessonId: Int, time: Int) {
        // "no_val" marks a missing access token, so nothing is sent until the user has signed in.
        // Failures are only printed.
        if (LocalStorage.accessToken == "no_val") return
        val disposable = userInteractor.saveTime(
            "Bearer " + LocalStorage.accessToken, lessonId, time
        )
            .subscribe(
                {}
                , { error ->
                    error.printStackTrace()
                }
            )
        connect(disposable)
    }

    fun initLocalDevToken() {
        // Stores a 15-character token only when none exists, so repeated onCreate calls keep the
        // first one.
        if (LocalStorage.localDevToken == "no_val") {
            LocalStorage.localDevToken = getRandomString(15)
        }
    }

    private fun getRandomString(sizeOfRandomString: Int): String {
        val random = SecureRandom()
        val sb = StringBuilder(sizeOfRandomString)
        // nextInt(36) yields an index from 0 to 35, each equally likely. For example, 10 picks
        // 'q'.
        for (i in 0 until sizeOfRandomString) sb.append(ALLOWED_CHARACTERS[random.nextInt(ALLOWED_CHARACTERS.length)])
        return sb.toString()
    }

    fun onFragmentAttach(fragment: Fragment) {
    }


    fun getMyCoursesForAuth() {
        val disposable = userInteractor.getMyCourses(
            LocalStorage.accessToken, 1
        )
            .subscribe(
                { response ->
                    when (response.code()) {
                        AppConstants.STATUS_CODE_200 -> {
                            viewState.openProfileFragment()
                        }
                        401 -> {
                            viewState.openAuthFragment()
                        }
                    }

                },
                { error: Throwable ->
                }
            )
        connect(disposable)
    }

    fun onFragmentDetach(fragment: Fragment) {
    }

}
