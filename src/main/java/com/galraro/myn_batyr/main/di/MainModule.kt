/*
 * Registers presenters with Koin, each in its own named scope, so one presenter instance lives as
 * long as the scope instance that created it. Each get() pulls a constructor dependency from the
 * rest of the Koin graph.
 */
package com.galraro.myn_batyr.main.di

import com.galraro.advise.main.presentation.redesign.menu.course.ReCoursePresenter
import com.galraro.myn_batyr.entity.Lesson
import com.galraro.myn_batyr.main.presentation.activity.MainActivityPresenter
import com.galraro.myn_batyr.main.presentation.audio.AudioPresenter
import com.galraro.myn_batyr.main.presentation.menu.auth.ReAuthPresenter
import com.galraro.myn_batyr.main.presentation.menu.faq.ReFAQPresenter
import com.galraro.myn_batyr.main.presentation.menu.main.ReMainPresenter
import com.galraro.myn_batyr.main.presentation.menu.main.category.ReCategoryPresenter
import com.galraro.myn_batyr.main.presentation.menu.main.details.LessonDetailsPresenter
import com.galraro.myn_batyr.main.presentation.menu.news.ReNewsPresenter
import com.galraro.myn_batyr.main.presentation.menu.news.details.InfoDetailsPresenter
import com.galraro.myn_batyr.main.presentation.menu.profile.ProfilePresenterRe
import org.koin.core.qualifier.named
import org.koin.dsl.module

val mainModule = module {

    // Scopes are looked up by this exact qualifier string, so any rename must be matched wherever
    // the scope is opened.
    scope(named("MainActivityScope")) {

        scoped { MainActivityPresenter(get())
        }
    }

    scope(named("ProfileScopeRe")) {

        scoped { ProfilePresenterRe(get())
        }
    }

    scope(named("NewsScopeRe")) {

        scoped { ReNewsPresenter(get())
        }
    }


    scope(named("MainScopeRe")) {

        // The id comes from the parameters passed at resolution. Because the presenter is scoped,
        // only the first request's id is used, and later requests in the same scope instance get
        // that presenter back.
        scoped { (id: Int) ->

            ReMainPresenter(
                id,
                get()
            )
        }
    }

    scope(named("FaqScopeRe")) {

        scoped { ReFAQPresenter(get())
        }
    }

    scope(named("CourseScopeRe")) {

        scoped { ReCoursePresenter(get())
        }
    }

    scope(named("AuthScopeRe")) {

        scoped { ReAuthPresenter(get())
        }
    }

    scope(named("InfoDetailsScopeRe")) {

        scoped { InfoDetailsPresenter(get())
        }
    }

    scope(named("LessonDetailsScopeRe")) {

        scoped { LessonDetailsPresenter(get())
        }
    }

    scope(named("AudioScope")) {

        // This presenter is built with no injected dependency.
        scoped { AudioPresenter()
        }
    }

    scope(named("CategoryScope")) {

        // As with the main scope, the first lesson passed is kept for the scope's lifetime.
        scoped { (lesson: Lesson) ->

            ReCategoryPresenter(
                lesson,
                get()
            )
        }
    }
}
