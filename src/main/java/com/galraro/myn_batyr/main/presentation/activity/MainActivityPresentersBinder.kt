/*
 * Tells Moxy that MainActivity has one presenter field and assigns the kept or new presenter into
 * it. New presenters come from the activity's providePresenter, which resolves them from Koin.
 */
package com.galraro.myn_batyr.main.presentation.activity

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class MainActivityPresentersBinder : PresenterBinder<MainActivity>() {
    override fun getPresenterFields(): List<PresenterField<MainActivity>> {
        return ArrayList<PresenterField<MainActivity>>(1).apply {
            add(presenterBinder())
        }
    }

    inner class presenterBinder : PresenterField<MainActivity>(
        "presenter",
        null,
        MainActivityPresenter::class.java
    ) {
        override fun bind(target: MainActivity, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter returns a MainActivityPresenter and the
            // field is registered for that class.
            target.presenter = presenter as MainActivityPresenter
        }

        override fun providePresenter(delegated: MainActivity): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
