/*
 * Gathers the string identifiers for per-screen scopes as compile-time constants, so code that
 * creates or looks up a scope shares one spelling. Scopes match by these string values, not by
 * constant names.
 */
package com.galraro.myn_batyr.main.di

object MainScope {

    //SCREEN

    const val AUTH_FRAGMENT_SCOPE = "AuthFragmentScope"

    const val MAIN_ACTIVITY_SCOPE = "MainActivityScope"

    const val HOME_SCOPE = "HomeScope"

    /**
     * Value and name differ in word order, and only the value identifies the scope.
     */
    const val RE_MAIN_SCOPE = "MainScopeRe"

    const val RE_MAIN_ACTIVITY_SCOPE = "ReMainActivityScope"

    const val RE_AUTH_SCOPE = "AuthScopeRe"

    const val RE_COURSE_SCOPE = "CourseScopeRe"

    const val RE_FAQ_SCOPE = "FaqScopeRe"

    const val RE_NEWS_SCOPE = "NewsScopeRe"

    const val RE_PROFILE_SCOPE = "ProfileScopeRe"

    const val CATEGORY_SCOPE = "CategoryScope"

    /**
     * Named without the RE_ prefix, yet its value carries the Re suffix like the RE_ group.
     */
    const val LESSON_DETAILS_SCOPE = "LessonDetailsScopeRe"

    const val NEWS_FRAGMENT_SCOPE = "NewsFragmentScope"

    const val NEWS_DEATIALS_FRAGMENT_SCOPE = "NewsFragmentScope"

    const val VIDEO_FRAGMENT_SCOPE = "VideoFragmentScope"

    const val AUDIO_SCOPE = "AudioScope"

    const val VIDEO_DETAILS_FRAGMENT_SCOPE = "VideoDetailsFragmentScope"

    const val INFO_DETAILS_SCOPE = "InfoDetailsScopeRe"

    const val PROFILE_SCOPE = "ProfileScope"

    const val SETTING_FRAGMENT_SCOPE = "SettingFragmentScope"

    const val FEEDBACK_FRAGMENT_SCOPE = "FeedbackFragmentScope"
}
