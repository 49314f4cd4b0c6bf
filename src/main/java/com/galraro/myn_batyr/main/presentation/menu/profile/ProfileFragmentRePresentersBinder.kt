/*
 * Tells the MVP library how to fill ProfileFragmentRe's one presenter field. getPresenterFields
 * returns a single PresenterField. The library asks it for an instance through providePresenter,
 * which delegates to the fragment's Koin-backed factory, and then assigns that instance with bind.
 */
package com.galraro.myn_batyr.main.presentation.menu.profile

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `ProfileFragmentRe$$PresentersBinder` : PresenterBinder<ProfileFragmentRe>() {
    override fun getPresenterFields(): MutableList<PresenterField<ProfileFragmentRe>> {
        val presenters = ArrayList<PresenterField<ProfileFragmentRe>>(1)
        presenters.add(presenterBinder())
        return presenters
    }
    inner class presenterBinder : PresenterField<ProfileFragmentRe>(
        "presenter",
        null,
        ProfilePresenterRe::class.java
    ) {
        override fun bind(
            target: ProfileFragmentRe,
            presenter: MvpPresenter<*>
        ) {
            // The unchecked cast throws ClassCastException if the library passes a presenter of
            // any other type.
            target.presenter = presenter as ProfilePresenterRe
        }

        override fun providePresenter(delegateTarget: ProfileFragmentRe): MvpPresenter<*> {
            return delegateTarget.providePresenter()
        }
    }
}
