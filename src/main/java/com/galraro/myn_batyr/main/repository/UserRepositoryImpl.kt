/*
 * Implements UserRepository by passing every call, with its arguments unchanged, to ServerService
 * and returning that result as is. Building requests and judging responses are therefore left to
 * ServerService and to the callers of this class.
 */
package com.galraro.myn_batyr.main.repository

import com.galraro.myn_batyr.global.service.ServerService

class UserRepositoryImpl(private val serverService: ServerService) : UserRepository {
    /**
     * The overrides declare no return types; each is inferred from the ServerService method. That
     * type must equal, or be a subtype of, the one declared in UserRepository, or the override
     * does not compile.
     */
    override fun version() = serverService.version()
    override fun auth(login: String, password: String, deviceId: String) = serverService.auth(login, password, deviceId)
    override fun saveTime(token: String?, lessonId: Int, time: Int) = serverService.saveTime(token, lessonId, time)
    override fun getLessonByCategoryId(token: String?, id: Int) = serverService.getLessonByCategoryId(token, id)
    override fun getCategories(token: String?, courseId: Int) = serverService.getCategories(token, courseId)
    override fun getLessonByCourseId(token: String?, courseId: Int) = serverService.getLessonByCourseId(token, courseId)
    override fun getQuestion() = serverService.getQuestion()
    override fun getLessonById(token: String?, lessonId: Int) = serverService.getLessonById(token, lessonId)
    override fun getPostById(postId: Int) = serverService.getPostById(postId)
    override fun getCategory(token: String?, page: Int, free: Int) = serverService.getCategory(token, page, free)
    override fun getPosts(token: String?, page: Int) = serverService.getPosts(token, page)
    override fun getInfo() = serverService.getInfo()
    override fun getMyCourses(token: String?, page: Int) = serverService.getMyCourses(token, page)
    override fun commentLesson(token: String?, lessonId: Int, comment: String) = serverService.commentLesson(token, lessonId, comment)
}
