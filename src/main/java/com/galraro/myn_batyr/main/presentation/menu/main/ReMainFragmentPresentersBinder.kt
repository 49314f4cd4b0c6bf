/*
 * Supplies the MVP library with ReMainFragment's only presenter slot. providePresenter delegates
 * to the fragment, which builds the presenter with the subject id, and bind casts the result into
 * the lateinit field.
 */
package com.galraro.myn_batyr.main.presentation.menu.main

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `ReMainFragment$$PresentersBinder` : PresenterBinder<ReMainFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<ReMainFragment>> {
        return mutableListOf(presenterBinder())
    }

    inner class presenterBinder : PresenterField<ReMainFragment>(
            "presenter",
            null,
            ReMainPresenter::class.java
    ) {
        override fun bind(target: ReMainFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ReMainPresenter
        }

        override fun providePresenter(delegateTarget: ReMainFragment): MvpPresenter<*> {
            return delegateTarget.providePresenter()
        }
    }

}
