/*
 * Forwards each request to UserRepository unchanged and adds only threading. Each result passes
 * through one of the two schedule helpers, which set subscribeOn io and observeOn ui. Presenters
 * can therefore subscribe directly and touch the view inside their callbacks. The arguments,
 * tokens included, are handed on as given.
 */
package com.galraro.myn_batyr.main.interactor

import com.galraro.advise.global.system.SchedulersProvider
import com.galraro.myn_batyr.main.repository.UserRepository
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Each call runs on io and delivers on the ui scheduler.
 */
class UserInteractor(
    private val userRepository: UserRepository,
    private val schedulersProvider: SchedulersProvider
) {

    /**
     * subscribeOn decides where the repository work starts, and observeOn decides where results
     * are delivered. subscribeOn acts upstream wherever it sits in the chain, so only observeOn's
     * position affects downstream operators.
     */
    private fun <T> Single<T>.schedule(): Single<T> =
        subscribeOn(schedulersProvider.io()).observeOn(schedulersProvider.ui())

    /**
     * Applies the same threading to calls that report only completion, so both kinds of result
     * behave alike for callers.
     */
    private fun Completable.schedule(): Completable =
        subscribeOn(schedulersProvider.io()).observeOn(schedulersProvider.ui())

    fun version() = userRepository.version().schedule()

    fun auth(login: String, password: String, deviceId: String) =
        userRepository.auth(login, password, deviceId).schedule()

    /**
     * A null token is passed on unchanged; this layer does not check it.
     */
    fun saveTime(token: String?, lessonId: Int, time: Int) =
        userRepository.saveTime(token, lessonId, time).schedule()

    fun getLessonByCategoryId(token: String?, id: Int) =
        userRepository.getLessonByCategoryId(token, id).schedule()

    fun getCategories(token: String?, courseId: Int) =
        userRepository.getCategories(token, courseId).schedule()

    fun getLessonByCourseId(token: String?, courseId: Int) =
        userRepository.getLessonByCourseId(token, courseId).schedule()

    fun getQuestion() = userRepository.getQuestion().schedule()

    fun getLessonById(token: String?, lessonId: Int) =
        userRepository.getLessonById(token, lessonId).schedule()

    fun getPostById(postId: Int) = userRepository.getPostById(postId).schedule()

    fun getCategory(token: String?, page: Int, free: Int) =
        userRepository.getCategory(token, page, free).schedule()

    fun getPosts(accessToken: String?, catId: Int) =
        userRepository.getPosts(accessToken, catId).schedule()

    fun getInfo() = userRepository.getInfo().schedule()

    fun getMyCourses(token: String?, page: Int) =
        userRepository.getMyCourses(token, page).schedule()

    fun commentLesson(token: String?, lessonId: Int, comment: String) =
        userRepository.commentLesson(token, lessonId, comment).schedule()
}
