/*
 * Lets Moxy find and fill the presenter of AudioFragment. getPresenterFields returns one
 * PresenterField, which obtains the presenter from the fragment's providePresenter and writes it
 * into the presenter property through bind.
 */
package com.galraro.myn_batyr.main.presentation.audio

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Binds the single "presenter" field; that name string and the class must match the property
 * declared in AudioFragment.
 */
class `AudioFragment$$PresentersBinder` : PresenterBinder<AudioFragment>() {

    inner class presenterBinder : PresenterField<AudioFragment>(
        "presenter",
        null, AudioPresenter::class.java
    ) {
        override fun bind(target: AudioFragment, presenter: MvpPresenter<*>?) {
            // The cast throws if the presenter handed over is null or of another type.
            target.presenter = presenter as AudioPresenter
        }

        override fun providePresenter(delegateTarget: AudioFragment): MvpPresenter<*> {
            return delegateTarget.providePresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<AudioFragment>> {
        val presenters = ArrayList<PresenterField<AudioFragment>>(1)

        presenters += presenterBinder()

        return presenters
    }

}
