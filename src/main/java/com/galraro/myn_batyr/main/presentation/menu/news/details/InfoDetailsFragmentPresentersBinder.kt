/*
 * Lets the MVP library create and inject the fragment's presenter. getPresenterFields lists one
 * field. That field's providePresenter defers to InfoDetailsFragment.providePresenter, and its
 * bind writes the result into the fragment's presenter property.
 */
package com.galraro.myn_batyr.main.presentation.menu.news.details

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Binds the single "presenter" field; that name string and the class must match the property
 * declared in InfoDetailsFragment.
 */
class `InfoDetailsFragment$$PresentersBinder` : PresenterBinder<InfoDetailsFragment>() {

    inner class presenterBinder : PresenterField<InfoDetailsFragment>(
        "presenter",
        null, InfoDetailsPresenter::class.java
    ) {
        override fun bind(target: InfoDetailsFragment, presenter: MvpPresenter<*>?) {
            // The cast throws if the presenter is null or of any type other than
            // InfoDetailsPresenter.
            target.presenter = presenter as InfoDetailsPresenter
        }

        override fun providePresenter(delegateTarget: InfoDetailsFragment): MvpPresenter<*> {
            return delegateTarget.providePresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<InfoDetailsFragment>> {
        val presenters = ArrayList<PresenterField<InfoDetailsFragment>>(1)

        presenters += presenterBinder()

        return presenters
    }

}
