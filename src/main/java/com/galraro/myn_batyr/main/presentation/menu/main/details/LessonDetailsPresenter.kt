/*
 * Loads one lesson for the details screen and posts comments on it, each as a single RxJava
 * request through UserInteractor whose subscription is handed to connect, so the base presenter
 * holds it. Results reach the screen only through viewState: setLessonData after a successful
 * load, and clearComment after a comment is sent.
 */
package com.galraro.myn_batyr.main.presentation.menu.main.details

import com.arellomobile.mvp.InjectViewState
import com.galraro.advise.main.utils.LocalStorage
import com.galraro.myn_batyr.global.presentation.BasePresenter
import com.galraro.myn_batyr.global.utils.AppConstants
import com.galraro.myn_batyr.main.interactor.UserInteractor

@InjectViewState
class LessonDetailsPresenter(
    private val userInteractor: UserInteractor
) : BasePresenter<LessonsDetailsView>() {

    /**
     * Kept apart from the id that setData receives; inside the class only setLessonId writes it.
     */
    var lessonId: Int = 0
        private set

    fun setLessonId(id: Int) {
        lessonId = id
    }

    /**
     * A signed-out user ("no_val") asks without a token. Only a 200 with a body reaches the view;
     * errors are ignored.
     */
    fun setData(id: Int) {
        val token = LocalStorage.accessToken
        val disposable = userInteractor.getLessonById(
            if (token == "no_val") null else token,
            id
        )
            .subscribe({ resp ->
                if (resp.code() == AppConstants.STATUS_CODE_200) {
                    resp.body()?.let {
                        viewState.setLessonData(it)
                    }
                }
            }, {})
        connect(disposable)
    }

    /**
     * The stored token is sent with a Bearer prefix. Success tells the view to empty its comment
     * box, and a failure is only printed.
     */
    fun sendComment(lessonId: Int, comment: String) {
        val disposable = userInteractor.commentLesson(
            "Bearer " + LocalStorage.accessToken,
            lessonId,
            comment
        )
            .subscribe({
                viewState.clearComment()
            }, {
                it.printStackTrace()
            })
        connect(disposable)
    }
}
