/*
 * Gives each screen fragment the same lifecycle shape and some shared helpers. onCreateView
 * inflates the subclass's layout, and onViewCreated then hands off to setUp. The progress and
 * full-screen helpers forward to the host activity only when it implements MainActivityView and do
 * nothing otherwise.
 */
package com.galraro.myn_batyr.global.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.arellomobile.mvp.MvpAppCompatFragment
import com.google.android.material.snackbar.Snackbar
import com.galraro.myn_batyr.global.extension.addFragmentWithBackStack
import com.galraro.myn_batyr.global.extension.replaceFragment
import com.galraro.myn_batyr.main.presentation.activity.MainActivityView

/**
 * Base fragment: inflates layoutRes and calls setUp once the view exists.
 */
abstract class BaseFragment : MvpAppCompatFragment() {

    /**
     * Read in onCreateView, so it has to be set before the view is created; subclasses initialize
     * it in the property declaration.
     */
    abstract val layoutRes: Int

    /**
     * Runs after the view exists, so requireView() returns the inflated layout inside it.
     */
    abstract fun setUp(savedInstanceState: Bundle?)

    /**
     * attachToRoot is false because the fragment manager adds the view to the container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutRes, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUp(savedInstanceState)
    }

    fun showProgressBar(show: Boolean) {
        (activity as? MainActivityView)?.showProgressBar(show)
    }

    fun showFullScreen(view: View) {
        (activity as? MainActivityView)?.showFullScreen(view)
    }

    fun removeFullScreen() {
        (activity as? MainActivityView)?.remmoveFullScreen()
    }

    fun showMessage(text: String, view: View) {
        // The Snackbar attaches to whichever view is passed in, not necessarily the fragment's
        // own.
        Snackbar.make(view, text, Snackbar.LENGTH_SHORT).show()
    }

    fun replaceFragment(fragmentManager: FragmentManager, containerId: Int, fragment: Fragment, tag: String) =
        fragmentManager.replaceFragment(containerId, fragment, tag)

    fun addFragmentWithBackStack(fragmentManager: FragmentManager, containerId: Int, fragment: Fragment, tag: String) =
        fragmentManager.addFragmentWithBackStack(containerId, fragment, tag)
}
