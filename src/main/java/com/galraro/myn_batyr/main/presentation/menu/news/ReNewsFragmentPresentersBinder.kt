/*
 * Links ReNewsFragment's presenter property to the MVP library: getPresenterFields returns one
 * field descriptor. Its providePresenter delegates to the fragment's annotated factory, and bind
 * stores the result in the lateinit property.
 */
package com.galraro.myn_batyr.main.presentation.menu.news

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `ReNewsFragment$$PresentersBinder` : PresenterBinder<ReNewsFragment>() {

    inner class presenterBinder : PresenterField<ReNewsFragment>(
        "presenter",
        null, ReNewsPresenter::class.java
    ) {
        override fun bind(target: ReNewsFragment, presenter: MvpPresenter<*>?) {
            // The cast throws ClassCastException if a presenter of another type is passed.
            target.presenter = presenter as ReNewsPresenter
        }

        override fun providePresenter(delegateTarget: ReNewsFragment): MvpPresenter<*> {
            return delegateTarget.providePresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<ReNewsFragment>> {
        val presenters = ArrayList<PresenterField<ReNewsFragment>>(1)

        presenters += presenterBinder()

        return presenters
    }

}
