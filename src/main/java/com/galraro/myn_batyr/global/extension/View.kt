package com.galraro.myn_batyr.global.extension

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.navigation.Navigation

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.bumptech.glide.request.target.ViewTarget
import com.galraro.myn_batyr.global.base.BaseFragment

/**
 * Application context of the activity hosting this fragment
 */
val BaseFragment.appContext: Context
    get() = (activity?.applicationContext)!!

/**
 * Extension to determine, whether a certain View is visible or not
 */
val View.isVisible get() = this.visibility == View.VISIBLE

/**
 * Extension to show or hide views by a given condition
 */
fun View.visible(visible: Boolean) {
    // GONE, not INVISIBLE, so a hidden view takes no layout space.
    this.visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Extension method to load images from URL to Image View using Glide library
 */
fun ImageView.setImageUrl(url: String?): ViewTarget<ImageView, Drawable> {
    // Uses the application context, so the load is not cancelled when the screen closes.
    return Glide.with(context.applicationContext)
        .load(url)
        .transition(withCrossFade())
        .into(this)
}

fun ImageView.setCircleImageUrl(url: String?): ViewTarget<ImageView, Drawable> {
    return Glide.with(context.applicationContext)
        .load(url)
        .optionalCircleCrop()
        .transition(withCrossFade())
        .into(this)
}

fun ImageView.setImageUrl(uri: Uri?): ViewTarget<ImageView, Drawable> {
    return Glide.with(context.applicationContext)
        .load(uri)
        .transition(withCrossFade())
        .into(this)
}

/**
 * Extension method to easily inflate a layout inside of a ViewGroup container
 */
fun ViewGroup.inflate(@LayoutRes layoutRes: Int): View {
    // attachToRoot is false so the caller adds the view, while the parent still supplies layout
    // params.
    return LayoutInflater.from(context).inflate(layoutRes, this, false)
}

/**
 * The lambda must return the transaction. The result is the back stack id, or negative if
 * addToBackStack was not called.
 */
inline fun FragmentManager.inTransaction(func: FragmentTransaction.() -> FragmentTransaction): Int =
    beginTransaction().func().commit()

/**
 * Null when detached. The pop runs asynchronously.
 */
fun BaseFragment.close() = fragmentManager?.popBackStack()

fun View.navigateTo(@IdRes id: Int, bundle: Bundle? = null) {
    // Throws IllegalStateException if this view has no NavController.
    Navigation.findNavController(this).navigate(id, bundle)
}

fun View.navigateUp(): Boolean = Navigation.findNavController(this).navigateUp()
