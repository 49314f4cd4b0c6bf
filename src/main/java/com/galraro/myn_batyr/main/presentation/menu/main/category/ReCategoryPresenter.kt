/*
 * Loads one lesson's categories and course lessons and handles category clicks, sending results to
 * the view through viewState. getCategories uses the lesson passed to the constructor.
 * onLessonItemClick checks whether the clicked lesson is selected and either opens the category or
 * fetches info for a dialog. getLessonData refills the shared lessons list. Every request's
 * subscription is handed to connect.
 */
package com.galraro.myn_batyr.main.presentation.menu.main.category

import com.arellomobile.mvp.InjectViewState
import com.galraro.advise.main.utils.LocalStorage
import com.galraro.myn_batyr.entity.CourseLessons
import com.galraro.myn_batyr.entity.Lesson
import com.galraro.myn_batyr.entity.LessonCategory
import com.galraro.myn_batyr.global.presentation.BasePresenter
import com.galraro.myn_batyr.global.utils.AppConstants
import com.galraro.myn_batyr.main.interactor.UserInteractor

@InjectViewState
class ReCategoryPresenter(
    private val lesson: Lesson?,
    private val userInteractor: UserInteractor
) : BasePresenter<ReCategoryView>() {

    val TAG = "ReMainPresenter"

    /**
     * Cleared and refilled by getLessonData on each successful response, so a null or empty body
     * leaves it empty.
     */
    var lessons = mutableListOf<CourseLessons>()

    fun getLessonData(lesson: Lesson) {
        // A stored token equal to "no_val" is sent as null, and a lesson without an id is
        // requested with 0.
        connect(
            userInteractor
                .getLessonByCourseId(
                    if (LocalStorage.accessToken == "no_val") null else LocalStorage.accessToken,
                    lesson.id ?: 0
                )
                .subscribe({ response ->
                    val data = response.body()
                    lessons.clear()
                    if (data != null && data.isNotEmpty())
                        data.forEach {
                            // Each course lesson copies the given lesson's isSelected into
                            // allowed. For example, an unselected lesson yields course lessons
                            // with allowed false.
                            it.allowed = lesson.isSelected
                            lessons.add(it)
                        }
                    if (lessons
                            .isEmpty()) {
                    } else {
                    }

                }
                ) {
                }
        )
    }

    fun getCategories() {
        // Nothing is requested when there is no lesson or it has no id
        lesson?.id?.let { id ->
            connect(
                userInteractor.getCategories(
                    "Bearer " + LocalStorage.accessToken,
                    id
                ).subscribe(
                    { response ->
                        response.data?.toMutableList()?.let { viewState.showCategoryDate(it) }
                    }, { e -> e.printStackTrace() })
            )
        }
    }

    /**
     * Only isSelected true opens the category. A false or null lesson fetches the info dialog
     * instead. With a selected lesson, a null category or id does nothing.
     */
    fun onLessonItemClick(lessonCategory: LessonCategory?, lesson: Lesson?) {
        if (lesson?.isSelected == true) {
            lessonCategory?.id?.let { viewState.openMainFragment(it) }
        } else {
            getInfo()
        }
    }

    fun getInfo() {
        connect(
            userInteractor.getInfo().subscribe({ response ->
                if (response.code() == AppConstants.STATUS_CODE_200) {
                    val data = response.body()
                    if (data != null) {
                        viewState.openDialog(data)
                    }
                }
            }, {

            })
        )
    }

}
