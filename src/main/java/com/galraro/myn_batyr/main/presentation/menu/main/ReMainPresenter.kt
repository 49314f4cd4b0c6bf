/*
 * Loads the lessons of one category, chosen by id, through the user interactor and hands them to
 * the view. It also opens a lesson's detail screen when the view reports a click on it.
 * getLessonData must be called before lessons holds anything, and its subscription is passed to
 * connect from BasePresenter.
 */
package com.galraro.myn_batyr.main.presentation.menu.main

import com.arellomobile.mvp.InjectViewState
import com.galraro.advise.main.utils.LocalStorage
import com.galraro.myn_batyr.entity.CourseLessons
import com.galraro.myn_batyr.global.presentation.BasePresenter
import com.galraro.myn_batyr.main.interactor.UserInteractor

@InjectViewState
class ReMainPresenter(private val id: Int, private val userInteractor: UserInteractor) :
    BasePresenter<ReMainView>() {
    val TAG = "ReMainPresenter"

    /**
     * The view receives this same list object through showLessonData, so each load refills it in
     * place rather than replacing it.
     */
    var lessons = mutableListOf<CourseLessons>()

    fun getLessonData() {

        // The stored "no_val" marker is sent as a null token; any other stored value is sent as it
        // is.
        val token = if (LocalStorage.accessToken == "no_val") null
        else LocalStorage.accessToken

        val disposable = userInteractor.getLessonByCategoryId(token, id)
            .subscribe({
                val dataList = it.data

                // Cleared before refilling, so repeated loads do not stack duplicates.
                lessons.clear()

                dataList?.let {
                    if (it.isNotEmpty()) {
                        viewState.showLessonData(lessons)
                    }

                    dataList.forEach {
                        // Entries whose lesson is null are skipped, so three entries with one null
                        // lesson give two items.
                        it.lesson?.let {
                            lessons.add(it)
                        }
                    }
                }

                // Nothing is shown when no entry carried a lesson.
                if (lessons.isNotEmpty()) {
                    viewState.showLessonData(lessons)
                }

            }, {

            })
        connect(disposable)
    }

    fun onLessonItemClick(lesson: CourseLessons) {
        // Only a lesson that is allowed and has a non-null id opens the detail screen; any other
        // click does nothing.
        if (lesson.allowed) {
            lesson.id?.let {
                viewState.openLessonDetailFrag(lesson)
            }
        }
    }
}
