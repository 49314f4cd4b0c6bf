/*
 * Declares the app's HTTP API for Retrofit with RxJava 2 return types, each method tied to an
 * Endpoints path and sending form fields, query parameters or an auth header. Calls typed
 * Single<Response<...>> emit the response for any HTTP status, so callers read codes and error
 * bodies themselves. Bare Single or Completable types emit an HttpException on a non-2xx status,
 * which ApiModelHelper.getErrorMessage(Throwable) turns into text. Methods returning
 * Response<JsonObject> leave result unwrapping and paging to ApiModelHelper.
 */
package com.galraro.myn_batyr.global.service

import com.google.gson.JsonObject
import com.galraro.myn_batyr.entity.CourseLessons
import com.galraro.myn_batyr.entity.CourseLessonsResponse
import com.galraro.myn_batyr.entity.FeedBack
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
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface ServerService {

    @GET(Endpoints.VERSION)
    fun version(): Single<Response<Version>>


    /**
     * The email argument is sent as the phone form field, next to password and device_id.
     */
    @FormUrlEncoded
    @POST(Endpoints.AUTH)
    fun auth(@Field("phone") email: String, @Field("password") password: String, @Field("device_id") deviceId:String): Single<User>

    /**
     * The token goes in the Authorization header. A null token leaves the header out, since
     * Retrofit skips header parameters whose value is null.
     */
    @FormUrlEncoded
    @POST(Endpoints.SAVE_TIME)
    fun saveTime(@Header("Authorization") token: String?, @Field("lesson_id") lessonId: Int, @Field("time") time: Int): Completable


    @FormUrlEncoded
    @POST(Endpoints.LOGIN_BY_TOKEN)
    fun loginByToken(@Field("token") token: String): Single<Response<String>>

    @FormUrlEncoded
    @POST(Endpoints.GET_LESSONS_BY_CAT_ID)
    fun getLessonByCategoryId(
        @Header("Authorization") token: String?,
        @Field("course_category_id") courseCategoryId: Int
    ):Single<CourseLessonsResponse>

     @FormUrlEncoded
     @POST(Endpoints.CATEGORIES)
     fun getCategories(
         @Header("Authorization") token: String?,
         @Field("course_id") lessonId: Int
     ): Single<LessonCategoryResponse>

    @GET(Endpoints.GET_LESSONS_BY_COURSE_ID)
    fun getLessonByCourseId(@Header("Authorization") token: String?, @Query("course_id") course_id: Int,): Single<Response<List<CourseLessons>>>


    @GET(Endpoints.QUESTION_ANSWER)
    fun getQuestion():Single<Response<List<Question>>>

    /**
     * This and the GET methods below send the token under a header named token rather than
     * Authorization.
     */
    @GET(Endpoints.GET_LESSON_BY_ID)
    fun getLessonById(@Header("token") token:String?, @Query("lesson_id") lesson_id: Int): Single<Response<LessonItem>>
    @GET(Endpoints.GET_POST)
    fun getPostById(@Query("post_id") post_id: Int):Single<Response<News>>

    /**
     * page and free go out as query parameters, such as page=2&free=1. The JsonObject body can be
     * read with ApiModelHelper.getPageArray and getResPagesSize.
     */
    @GET(Endpoints.COURSES)
    fun getCategory(@Header("token") token:String?, @Query("page") page:Int, @Query("free") free:Int): Single<Response<JsonObject>>

    @GET(Endpoints.LESSONS)
    fun getLessons(@Header("token") token:String, @Query("page") page:Int, @Query("course_id")  id:Int):Single<Response<JsonObject>>

    @GET(Endpoints.POSTS)
    fun getPosts(@Header("token") token:String?, @Query("page") page:Int):Single<Response<JsonObject>>
    @GET(Endpoints.GET_INFO)
    fun getInfo():Single<Response<InfoNet>>

    /**
     * Sends the buyer's details and the course id as form fields and returns the parsed body; no
     * auth header is sent.
     */
    @FormUrlEncoded
    @POST(Endpoints.COURSE_BUY)
    fun getCourseBuy(@Field("phone") phone:String,
                     @Field("name") name:String,
                     @Field("email") email:String,
                     @Field("device_id") device_id:String,
                     @Field("course_id") id: Int): Single<JsonObject>
    @GET(Endpoints.FEEDBACK)
    fun getFeedBack():Single<Response<FeedBack>>

    @GET(Endpoints.MY_COURSES)
    fun getMyCourses(@Header("token") token:String?, @Query("page") page:Int):Single<Response<JsonObject>>

    /**
     * Completes without a value when the server answers 2xx, and signals HttpException otherwise.
     */
    @FormUrlEncoded
    @POST(Endpoints.COMMENT)
    fun commentLesson(@Header("Authorization") token: String?, @Field("lesson_id") lessonId: Int, @Field("comment") comment: String): Completable

}
