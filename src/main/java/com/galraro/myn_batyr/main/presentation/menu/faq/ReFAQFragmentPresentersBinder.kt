/*
 * Tells the MVP library how to fill ReFAQFragment's presenter. Its single PresenterField obtains
 * the instance from the fragment's providePresenter, and bind stores it in the lateinit field.
 */
package com.galraro.myn_batyr.main.presentation.menu.faq

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `ReFAQFragment$$PresentersBinder` : PresenterBinder<ReFAQFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<ReFAQFragment>> {
        return mutableListOf(presenterBinder())
    }

    inner class presenterBinder : PresenterField<ReFAQFragment>(
            "presenter",
            null,
            ReFAQPresenter::class.java
    ) {
        override fun bind(target: ReFAQFragment, presenter: MvpPresenter<*>) {
            // The cast fails with ClassCastException if any other presenter type arrives.
            target.presenter = presenter as ReFAQPresenter
        }

        override fun providePresenter(delegateTarget: ReFAQFragment): MvpPresenter<*> {
            return delegateTarget.providePresenter()
        }
    }

}
