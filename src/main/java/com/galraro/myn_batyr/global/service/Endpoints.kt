/*
 * Holds the relative paths used by ServerService's Retrofit annotations. Paths without a leading
 * slash resolve under the base URL's path. Those that start with a slash replace everything after
 * the host.
 */
package com.galraro.myn_batyr.global.service

object Endpoints {

    const val VERSION = "api/version"
    const val AUTH="api/v1/login"
    const val LOGIN_BY_TOKEN = "api/v1/login-by-token"
    const val GET_LESSONS_BY_CAT_ID = "/api/v2/by-category-get-lessons"
    const val GET_LESSONS_BY_COURSE_ID = "api/v1/lessons"
    const val GET_LESSON_BY_ID = "api/v1/lesson"
    const val GET_POST= "api/v1/post"
    const val POSTS="api/v1/posts"
    const val GET_INFO="api/v1/setting"
    const val QUESTION_ANSWER="api/v1/question-answers"
    const val FEEDBACK="api/v1/feedback"
    const val COURSES = "api/v1/courses"
    /**
     * Same path as GET_LESSONS_BY_COURSE_ID: getLessons pages through it, while
     * getLessonByCourseId uses the other constant.
     */
    const val LESSONS = "api/v1/lessons"
    const val POST_CATS = "api/v1/post-cats"
    const val COURSE_BUY = "api/v1/course-buy"
    const val MY_COURSES = "api/v1/my-courses"
    const val CATEGORIES = "/api/v2/get-categories"
    const val SAVE_TIME = "/api/v2/save-time"
    const val COMMENT = "/api/v2/comment"

}
