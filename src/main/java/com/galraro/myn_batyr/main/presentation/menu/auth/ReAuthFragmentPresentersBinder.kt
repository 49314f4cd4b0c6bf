/*
 * Tells the MVP library that ReAuthFragment has one presenter field, how to create that presenter,
 * and how to assign it.
 */
package com.galraro.myn_batyr.main.presentation.menu.auth

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `ReAuthFragment$$PresentersBinder` : PresenterBinder<ReAuthFragment>() {

    override fun getPresenterFields(): List<PresenterField<ReAuthFragment>> {
        return object : ArrayList<PresenterField<ReAuthFragment>>(1) {
            init {
                add(presenterBinder())
            }
        }
    }

    /**
     * The field is named presenter and has no tag. Creation is delegated to the fragment's
     * providePresenter, and bind casts the result back before setting the lateinit property.
     */
    inner class presenterBinder : PresenterField<ReAuthFragment>("presenter", null, ReAuthPresenter::class.java) {

        override fun bind(target: ReAuthFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ReAuthPresenter
        }

        override fun providePresenter(delegated: ReAuthFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
