/*
 * Extension functions that each run one add, replace or remove transaction by tag. They differ in
 * whether the change joins the back stack and in how it is committed.
 */
package com.galraro.myn_batyr.global.extension

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

fun FragmentManager.removeFragment(tag: String) {
    val fragment = findFragmentByTag(tag)
    if (fragment != null) {
        // commitNow removes the fragment before this returns. A tag that matches no fragment does
        // nothing.
        beginTransaction()
            .disallowAddToBackStack()
            .remove(fragment)
            .commitNow()
    }
}

fun FragmentManager.addFragment(containerViewId: Int, fragment: Fragment, tag: String) {
    beginTransaction()
        .disallowAddToBackStack()
        .add(containerViewId, fragment, tag)
        .commit()
}

/**
 * commitAllowingStateLoss lets the replace go through even after the host's state is saved.
 */
fun FragmentManager.replaceFragment(containerViewId: Int, fragment: Fragment, tag: String) {
    beginTransaction()
        .disallowAddToBackStack()
        .replace(containerViewId, fragment, tag)
        .commitAllowingStateLoss()
}

fun FragmentManager.replaceFragmentWithBackStack(containerViewId: Int, fragment: Fragment, tag: String) {
    beginTransaction()
        .replace(containerViewId, fragment, tag)
        .addToBackStack(tag)
        .commit()
}

fun FragmentManager.addFragmentWithBackStack(containerViewId: Int, fragment: Fragment, tag: String) {
    beginTransaction()
        .add(containerViewId, fragment, tag)
        .addToBackStack(tag)
        .commit()
}
