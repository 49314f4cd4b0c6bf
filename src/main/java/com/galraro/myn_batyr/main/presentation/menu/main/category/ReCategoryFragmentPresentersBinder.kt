/*
 * Links ReCategoryFragment's presenter property to the MVP library. The single field entry asks
 * the fragment's own providePresenter for a new instance and writes the presenter the library
 * supplies into the fragment.
 */
package com.galraro.myn_batyr.main.presentation.menu.main.category

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class ReCategoryFragmentPresentersBinder : PresenterBinder<ReCategoryFragment>() {

    inner class presenterBinder : PresenterField<ReCategoryFragment>(
            "presenter",
            null,
            ReCategoryPresenter::class.java
    ) {

        override fun bind(target: ReCategoryFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the library passes any other presenter type.
            target.presenter = presenter as ReCategoryPresenter
        }

        override fun providePresenter(delegateTarget: ReCategoryFragment): MvpPresenter<*> =
                delegateTarget.providePresenter()
    }

    override fun getPresenterFields(): List<PresenterField<ReCategoryFragment>> =
            listOf(
                    presenterBinder()
            )
}
