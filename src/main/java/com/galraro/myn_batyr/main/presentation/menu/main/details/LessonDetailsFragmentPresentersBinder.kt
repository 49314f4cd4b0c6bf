/*
 * Connects LessonDetailsFragment to Moxy: it declares one presenter field, "presenter", of type
 * LessonDetailsPresenter, takes new instances from the fragment's providePresenter and so from its
 * Koin scope, and writes the attached presenter back into that field.
 */
package com.galraro.myn_batyr.main.presentation.menu.main.details

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `LessonDetailsFragment$$PresentersBinder` : PresenterBinder<LessonDetailsFragment>() {
	override fun getPresenterFields(): MutableList<PresenterField<LessonDetailsFragment>> {
		val presenters: MutableList<PresenterField<LessonDetailsFragment>> = ArrayList(1)
		presenters.add(presenterBinder())
		return presenters
	}
	inner class presenterBinder: PresenterField<LessonDetailsFragment>(
		"presenter",
		null,
		LessonDetailsPresenter::class.java
	) {
		override fun bind(
			target: LessonDetailsFragment,
			presenter: MvpPresenter<*>?
		) {
			// Fills the fragment's lateinit field, which setUp and the click handlers then use.
			target.presenter = presenter as LessonDetailsPresenter
		}
		override fun providePresenter(delegated: LessonDetailsFragment): MvpPresenter<*> {
			return delegated.providePresenter()
		}
	}
}
