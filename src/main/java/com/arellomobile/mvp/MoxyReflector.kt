/*
 * Serves three static lookups keyed by exact Class objects, each backed by a fixed map that is
 * built when the companion object is initialized. Every provider, binder and strategy listed below
 * is constructed at that moment and reused afterwards. A view class resolves to its binders, a
 * presenter class to a view state taken from its provider, and a strategy class to one shared
 * instance. Any class missing from a map yields null, not an exception, so a new screen works only
 * once its presenter and its view are added here by hand.
 */
package com.arellomobile.mvp

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.galraro.advise.main.presentation.redesign.menu.course.ReCoursePresenter
import com.galraro.advise.main.presentation.redesign.menu.course.`ReCoursePresenter$$ViewStateProvider`
import com.galraro.myn_batyr.main.presentation.activity.MainActivity
import com.galraro.myn_batyr.main.presentation.activity.MainActivityPresenter
import com.galraro.myn_batyr.main.presentation.activity.MainActivityPresenterViewStateProvider
import com.galraro.myn_batyr.main.presentation.activity.MainActivityPresentersBinder
import com.galraro.myn_batyr.main.presentation.audio.AudioFragment
import com.galraro.myn_batyr.main.presentation.audio.`AudioFragment$$PresentersBinder`
import com.galraro.myn_batyr.main.presentation.audio.AudioPresenter
import com.galraro.myn_batyr.main.presentation.audio.`AudioPresenter$$ViewStateProvider`
import com.galraro.myn_batyr.main.presentation.menu.auth.ReAuthFragment
import com.galraro.myn_batyr.main.presentation.menu.auth.`ReAuthFragment$$PresentersBinder`
import com.galraro.myn_batyr.main.presentation.menu.auth.ReAuthPresenter
import com.galraro.myn_batyr.main.presentation.menu.auth.`ReAuthPresenter$$ViewStateProvider`
import com.galraro.myn_batyr.main.presentation.menu.course.ReCourseFragment
import com.galraro.myn_batyr.main.presentation.menu.course.`ReCourseFragment$$PresentersBinder`
import com.galraro.myn_batyr.main.presentation.menu.faq.ReFAQFragment
import com.galraro.myn_batyr.main.presentation.menu.faq.`ReFAQFragment$$PresentersBinder`
import com.galraro.myn_batyr.main.presentation.menu.faq.ReFAQPresenter
import com.galraro.myn_batyr.main.presentation.menu.faq.`ReFAQPresenter$$ViewStateProvider`
import com.galraro.myn_batyr.main.presentation.menu.main.ReMainFragment
import com.galraro.myn_batyr.main.presentation.menu.main.`ReMainFragment$$PresentersBinder`
import com.galraro.myn_batyr.main.presentation.menu.main.ReMainPresenter
import com.galraro.myn_batyr.main.presentation.menu.main.`ReMainPresenter$$ViewStateProvider`
import com.galraro.myn_batyr.main.presentation.menu.main.category.ReCategoryFragment
import com.galraro.myn_batyr.main.presentation.menu.main.category.ReCategoryFragmentPresentersBinder
import com.galraro.myn_batyr.main.presentation.menu.main.category.ReCategoryPresenter
import com.galraro.myn_batyr.main.presentation.menu.main.category.`ReCategoryPresenter$$ViewStateProvider`
import com.galraro.myn_batyr.main.presentation.menu.main.details.LessonDetailsFragment
import com.galraro.myn_batyr.main.presentation.menu.main.details.`LessonDetailsFragment$$PresentersBinder`
import com.galraro.myn_batyr.main.presentation.menu.main.details.LessonDetailsPresenter
import com.galraro.myn_batyr.main.presentation.menu.main.details.`LessonDetailsPresenter$$ViewStateProvider`
import com.galraro.myn_batyr.main.presentation.menu.news.ReNewsFragment
import com.galraro.myn_batyr.main.presentation.menu.news.`ReNewsFragment$$PresentersBinder`
import com.galraro.myn_batyr.main.presentation.menu.news.ReNewsPresenter
import com.galraro.myn_batyr.main.presentation.menu.news.`ReNewsPresenter$$ViewStateProvider`
import com.galraro.myn_batyr.main.presentation.menu.news.details.InfoDetailsFragment
import com.galraro.myn_batyr.main.presentation.menu.news.details.`InfoDetailsFragment$$PresentersBinder`
import com.galraro.myn_batyr.main.presentation.menu.news.details.InfoDetailsPresenter
import com.galraro.myn_batyr.main.presentation.menu.news.details.`InfoDetailsPresenter$$ViewStateProvider`
import com.galraro.myn_batyr.main.presentation.menu.profile.ProfileFragmentRe
import com.galraro.myn_batyr.main.presentation.menu.profile.`ProfileFragmentRe$$PresentersBinder`
import com.galraro.myn_batyr.main.presentation.menu.profile.ProfilePresenterRe
import com.galraro.myn_batyr.main.presentation.menu.profile.`ProfilePresenterRe$$ViewStateProvider`

/**
 * Moxy looks this class up by name; its annotation processor would normally write it. It maps each
 * presenter to its checked-in view state provider, each view to its checked-in presenters binder,
 * and each strategy class used to one instance.
 */
class MoxyReflector {
    /**
     * Keeping the maps in the companion makes one set per process. Keys are compared with
     * Class.equals, so a subclass of a listed presenter or view is not found and gets null.
     */
    companion object {
        /**
         * Values are typed Any so that providers for different view types fit in one map, and
         * getViewState casts them back. Only the key class matters for the lookup, so a provider
         * whose name breaks the pattern, such as MainActivityPresenterViewStateProvider, works the
         * same way.
         */
        private val viewStateProviders: Map<Class<*>, Any> = mapOf(
            MainActivityPresenter::class.java to MainActivityPresenterViewStateProvider(),
            ReCoursePresenter::class.java to `ReCoursePresenter$$ViewStateProvider`(),
            ReNewsPresenter::class.java to `ReNewsPresenter$$ViewStateProvider`(),
            ReFAQPresenter::class.java to `ReFAQPresenter$$ViewStateProvider`(),
            ReAuthPresenter::class.java to `ReAuthPresenter$$ViewStateProvider`(),
            ProfilePresenterRe::class.java to `ProfilePresenterRe$$ViewStateProvider`(),
            ReMainPresenter::class.java to `ReMainPresenter$$ViewStateProvider`(),
            ReCategoryPresenter::class.java to `ReCategoryPresenter$$ViewStateProvider`(),
            LessonDetailsPresenter::class.java to `LessonDetailsPresenter$$ViewStateProvider`(),
            InfoDetailsPresenter::class.java to `InfoDetailsPresenter$$ViewStateProvider`(),
            AudioPresenter::class.java to `AudioPresenter$$ViewStateProvider`()
        )

        /**
         * Each value is a list holding one binder. The same list and binder objects are returned
         * for every instance of that view class.
         */
        private val presenterBinders: Map<Class<*>, List<Any>> = mapOf(
            MainActivity::class.java to listOf(MainActivityPresentersBinder()),
            ReCourseFragment::class.java to listOf(`ReCourseFragment$$PresentersBinder`()),
            ReNewsFragment::class.java to listOf(`ReNewsFragment$$PresentersBinder`()),
            ReFAQFragment::class.java to listOf(`ReFAQFragment$$PresentersBinder`()),
            ReAuthFragment::class.java to listOf(`ReAuthFragment$$PresentersBinder`()),
            ProfileFragmentRe::class.java to listOf(`ProfileFragmentRe$$PresentersBinder`()),
            ReMainFragment::class.java to listOf(`ReMainFragment$$PresentersBinder`()),
            ReCategoryFragment::class.java to listOf(ReCategoryFragmentPresentersBinder()),
            LessonDetailsFragment::class.java to listOf(`LessonDetailsFragment$$PresentersBinder`()),
            InfoDetailsFragment::class.java to listOf(`InfoDetailsFragment$$PresentersBinder`()),
            AudioFragment::class.java to listOf(`AudioFragment$$PresentersBinder`())
        )

        /**
         * Only these two strategy classes resolve, and a request for any other class gets null.
         * Each instance is shared by everything that asks for that strategy.
         */
        private val strategies: Map<Class<*>, Any> = mapOf(
            OneExecutionStateStrategy::class.java to OneExecutionStateStrategy(),
            AddToEndStrategy::class.java to AddToEndStrategy()
        )

        /**
         * Looks up the provider and reads its viewState property, which calls getViewState() on
         * it. The providers shown build a new state object on each call, so two calls for the same
         * presenter class return two distinct states. For an unlisted class, casting the null
         * value to the nullable ViewStateProvider? type leaves null, and the ?. stops there.
         */
        @JvmStatic
        fun getViewState(presenterClass: Class<*>): Any? =
            (viewStateProviders[presenterClass] as ViewStateProvider?)?.viewState

        /**
         * Returns the stored list itself, not a copy, or null for any view class not registered
         * above.
         */
        @JvmStatic
        fun getPresenterBinders(delegated: Class<*>): List<Any>? = presenterBinders[delegated]

        /**
         * Returns the shared instance for the class, or null when the class is not one of the two
         * registered strategies.
         */
        @JvmStatic
        fun getStrategy(strategyClass: Class<*>): Any? = strategies[strategyClass]
    }
}
