package com.galraro.myn_batyr.main.presentation.menu.faq

import com.arellomobile.mvp.InjectViewState
import com.galraro.myn_batyr.entity.Question
import com.galraro.myn_batyr.global.presentation.BasePresenter
import com.galraro.myn_batyr.global.utils.AppConstants
import com.galraro.myn_batyr.main.interactor.UserInteractor

@InjectViewState
class ReFAQPresenter(
    private val userInteractor: UserInteractor
) : BasePresenter<ReFAQView>() {

    var questions = mutableListOf<Question>()

    /**
     * A 200 with a body replaces the list. Anything else sends null, which only stops the spinner.
     */
    fun getLessonData() {
        val disposable = userInteractor.getQuestion()
            .subscribe({ resp ->
                val body = resp.body()
                if (resp.code() == AppConstants.STATUS_CODE_200 && body != null) {
                    questions = body.toMutableList()
                    viewState.showLessonData(questions)
                } else {
                    viewState.showLessonData(null)
                }
            }, {
                viewState.showLessonData(null)
            })
        connect(disposable)
    }

    /**
     * Opens or closes the answer of the tapped question; null is ignored.
     */
    fun onLessonItemClick(question: Question?) {
        question ?: return
        question.isOpen = !question.isOpen
        viewState.showLessonData(questions)
    }
}
