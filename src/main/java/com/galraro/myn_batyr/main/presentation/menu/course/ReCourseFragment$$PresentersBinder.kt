/*
 * Fills ReCourseFragment.presenter for the MVP library. getPresenterFields returns one field
 * descriptor: its providePresenter asks the fragment for an instance, and its bind casts that
 * instance and stores it in the fragment.
 */
package com.galraro.myn_batyr.main.presentation.menu.course

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.galraro.advise.main.presentation.redesign.menu.course.ReCoursePresenter

class `ReCourseFragment$$PresentersBinder` : PresenterBinder<ReCourseFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<ReCourseFragment>> {
        val presenters: MutableList<PresenterField<ReCourseFragment>> = ArrayList(1)
        presenters += presenterBinder()
        return presenters
    }

    inner class presenterBinder : PresenterField<ReCourseFragment>(
        "presenter",
        null,
        ReCoursePresenter::class.java
    ) {

        override fun bind(target: ReCourseFragment, presenter: MvpPresenter<*>) {
            // The cast only succeeds because the descriptor declares ReCoursePresenter as the
            // presenter class.
            target.presenter = presenter as ReCoursePresenter
        }

        /**
         * Delegates to the fragment's own factory so the instance comes from its Koin scope.
         */
        override fun providePresenter(delegateTarget: ReCourseFragment): MvpPresenter<*> =
            delegateTarget.providePresenter()
    }
}
