/*
 * Declares the backend calls as RxJava types: a Single for calls that return data, and a
 * Completable for saveTime and commentLesson, which only report success or failure.
 */
package com.galraro.myn_batyr.main.repository

import com.google.gson.JsonObject
import com.galraro.myn_batyr.entity.CourseLessons
import com.galraro.myn_batyr.entity.CourseLessonsResponse
import com.galraro.myn_batyr.entity.InfoNet
import com.galraro.myn_batyr.entity.LessonCategoryResponse
import com.galraro.myn_batyr.entity.LessonItem
import com.galraro.myn_batyr.entity.News
import com.galraro.myn_batyr.entity.Question
import com.galraro.myn_batyr.entity.User
import com.galraro.myn_batyr.entity.Version
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Response

/**
 * Calls wrapped in retrofit2.Response leave the status code for the caller to check. auth,
 * getLessonByCategoryId and getCategories yield the parsed body directly. A nullable token lets a
 * signed-out caller send none, as LessonDetailsPresenter does.
 */
interface UserRepository {
    fun version(): Single<Response<Version>>
    fun auth(login: String, password: String, deviceId: String): Single<User>
    fun saveTime(token: String?, lessonId: Int, time: Int): Completable
    fun getLessonByCategoryId(token: String?, id: Int): Single<CourseLessonsResponse>
    fun getCategories(token: String?, courseId: Int): Single<LessonCategoryResponse>
    fun getLessonByCourseId(token: String?, courseId: Int): Single<Response<List<CourseLessons>>>
    fun getQuestion(): Single<Response<List<Question>>>
    fun getLessonById(token: String?, lessonId: Int): Single<Response<LessonItem>>
    fun getPostById(postId: Int): Single<Response<News>>
    /**
     * Paged results come back as raw JsonObject, so each caller picks the fields out itself.
     */
    fun getCategory(token: String?, page: Int, free: Int): Single<Response<JsonObject>>
    fun getPosts(token: String?, page: Int): Single<Response<JsonObject>>
    fun getInfo(): Single<Response<InfoNet>>
    fun getMyCourses(token: String?, page: Int): Single<Response<JsonObject>>
    fun commentLesson(token: String?, lessonId: Int, comment: String): Completable
}
