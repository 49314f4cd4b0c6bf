/*
 * Moxy presenter for the course list. It loads lessons page by page into a shared list and pushes
 * that list to the view. getLessonData appends each page and clears the list on page 1. The
 * MY_LESSONS page is routed to getMyCourses, which replaces the list instead. Tab choices are
 * saved in selPosition and selVariant, so that a failed tab load can flip the view back.
 */
package com.galraro.advise.main.presentation.redesign.menu.course

import android.util.Log
import com.arellomobile.mvp.InjectViewState
import com.google.gson.JsonObject
import com.galraro.advise.main.utils.LocalStorage
import com.galraro.myn_batyr.entity.Lesson
import com.galraro.myn_batyr.entity.Update
import com.galraro.myn_batyr.entity.Version
import com.galraro.myn_batyr.global.presentation.BasePresenter
import com.galraro.myn_batyr.global.service.ApiModelHelper
import com.galraro.myn_batyr.global.utils.AppConstants
import com.galraro.myn_batyr.main.interactor.UserInteractor
import com.galraro.myn_batyr.main.presentation.menu.course.ReCourseView

/**
 * Re course presenter
 */
@InjectViewState
class ReCoursePresenter(private val userInteractor: UserInteractor) : BasePresenter<ReCourseView>() {

    val TAG = "ReCoursePresenter"

    /**
     * One list that is shared by all pages and by the my-courses load. The view receives this same
     * instance each time.
     */
    var lessons: MutableList<Lesson>? = mutableListOf()

    /**
     * The last tab selection, which starts at position 0 and variant 1. It is used to revert the
     * view's tabs after a failed load.
     */
    private var selPosition = 0
    private var selVariant = 1

    /**
     * On lesson click
     */
    fun onLessonClick(lesson: Lesson) {
        viewState.openLessonDetailFrag(lesson)
    }

    /**
     * Get lesson data; page -1 loads the user's own courses instead
     */
    fun getLessonData(fromSwipe: Boolean, page: Int, free: Int) {

        // The list is cleared before the MY_LESSONS check, so the first page of every tab switch
        // starts empty.
        if (page == 1) {
            lessons?.clear()
        }

        if (page == AppConstants.MY_LESSONS) {
            getMyCourses()
            return
        }

        // The stored token "no_val" is sent as null. free 1 maps to category argument 2, and any
        // other value maps to 1. For example, onCoursesTabsSelected(1, 2) sends page 1 with
        // argument 1.
        connect(
            userInteractor.getCategory(
                if (LocalStorage.accessToken == "no_val") null else LocalStorage.accessToken,
                page,
                if (free == 1) 2 else 1
            )
                .subscribe({
                    val body: JsonObject? = it.body()
                    if (body != null) {
                        val lessonsList = ApiModelHelper.getArray(body, Lesson::class.java)

                        if (!lessonsList.isNullOrEmpty())
                            for (lesson: Lesson in lessonsList)
                                lessons?.add(lesson)

                        // Clears only the parsed page, after its lessons have been copied into the
                        // shared list.
                        lessonsList.clear()

                        if (lessons != null) {
                            Log.i(TAG, "lessons.isNullOrEmpty()")
                            lessons?.let { viewState.showLessonData(it) }
                        }
                    }

                }, {
                    // Revert the tab selection when a tab switch fails to load
                    if (!fromSwipe) {
                        // Both values are flipped to the other tab. For example, a failed switch
                        // to (1, 2) reselects (0, 1).
                        selPosition = if (selPosition == 1) 0 else 1
                        selVariant = if (selVariant == 2) 1 else 2
                        viewState.selectTab(selPosition, selVariant)
                    } else {
                        // A failed pull shows the list as it now stands, which stops the spinner
                        lessons?.let { viewState.showLessonData(it) }
                    }
                })
        )
    }

    /**
     * On courses tabs selected
     */
    fun onCoursesTabsSelected(position: Int, variant: Int) {
        // Saved before loading, so that the error branch knows which tab to revert from.
        selPosition = position
        selVariant = variant

        // The variant is passed as the free flag, and the load always starts at page 1.
        getLessonData(false, 1, variant)
    }

    private fun getMyCourses() {

        // Always requests page 1 with the stored token, as it is, and without the "no_val" check.
        connect(
            userInteractor.getMyCourses(LocalStorage.accessToken, 1)
                .subscribe({
                    // Non-200 responses leave the list and the view unchanged.
                    if (it.code() == AppConstants.STATUS_CODE_200) {
                        val body: JsonObject? = it.body()
                        if (body != null) {
                            val lessonData = ApiModelHelper.getArray(body, Lesson::class.java)

                            // Replaces the list instead of appending to it, so my courses never
                            // mix with category pages.
                            lessons?.clear()

                            if (!lessonData.isNullOrEmpty()) {
                                for (lesson: Lesson in lessonData) {
                                    Log.i(TAG, "${lesson.title}")
                                    lessons?.add(lesson)
                                }
                            }

                            lessonData.clear()

                            // An empty result does not reach the view, so the view keeps whatever
                            // it last showed.
                            if (!lessons.isNullOrEmpty()) {
                                Log.i(TAG, "lessons.isNullOrEmpty()")
                                lessons?.let { viewState.showLessonData(it) }
                            }
                        }
                    }
                }, {
                    // On failure the view gets the current list, which may already be empty after
                    // the clear at the start.
                    lessons?.let { viewState.showLessonData(it) }
                })
        )
    }

    /**
     * Get update presenter
     */
    fun getUpdatePresenter() {
        // Fetches the version info and hands the view an Update built from the Android and iOS
        // values, with 1 as its middle argument. Failures go to the empty handler and leave the
        // view untouched.
        connect(
            userInteractor.version()
                .subscribe({
                    if (it.code() == AppConstants.STATUS_CODE_200) {
                        val version: Version? = it.body()
                        if (version != null) {
                            val update = Update(
                                version.android,
                                1,
                                version.ios
                            )
                            viewState.getUpdate(update)
                        }
                    }
                }, {

                })
        )
    }
}
