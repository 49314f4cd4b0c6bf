/*
 * Builds the profile screen: setUp fills the name, welcome text and phone from LocalStorage, then
 * wires the buttons to dialogs, external links and fragment navigation. The presenter is resolved
 * from a Koin scope with the id "ProfileScopeRe", and onDestroy closes that scope. Contact info
 * travels from a row click to presenter.getInfo(), which calls back into setInfoNet, and that
 * pushes ContactsFragment onto the back stack. Signing out deletes the access token and replaces
 * the shared container with ReAuthFragment.
 */
package com.galraro.myn_batyr.main.presentation.menu.profile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.galraro.advise.main.utils.LocalStorage
import com.galraro.myn_batyr.R
import com.galraro.myn_batyr.entity.Category
import com.galraro.myn_batyr.entity.InfoNet
import com.galraro.myn_batyr.global.base.BaseFragment
import com.galraro.myn_batyr.global.extension.addFragmentWithBackStack
import com.galraro.myn_batyr.global.extension.replaceFragment
import com.galraro.myn_batyr.global.utils.AppConstants
import com.galraro.myn_batyr.main.presentation.menu.auth.ReAuthFragment
import com.galraro.myn_batyr.main.presentation.menu.course.ReCourseFragment
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named

class ProfileFragmentRe: BaseFragment(), ProfileViewRe {

    companion object {
        val TAG: String = "ProfileFragment"
        fun newInstance(): ProfileFragmentRe {
            return ProfileFragmentRe()
        }
    }

    @InjectPresenter
    lateinit var presenter: ProfilePresenterRe

    @ProvidePresenter
    fun providePresenter(): ProfilePresenterRe {
        // getOrCreateScope reuses a scope with this id if one is still open, so a recreated
        // fragment resolves the presenter from the same scope; otherwise a new scope is created
        // and the presenter is built from its definitions.
        return getKoin().getOrCreateScope("ProfileScopeRe", named("ProfileScopeRe")).get()
    }

    override val layoutRes: Int = R.layout.fragment_profile

    override fun onDestroy() {
        // getScopeOrNull returns null instead of failing when no scope with this id exists.
        // Closing it here means the next providePresenter call creates a fresh scope.
        getKoin().getScopeOrNull("ProfileScopeRe")?.close()
        super.onDestroy()
    }

    override fun setUp(savedInstanceState: Bundle?) {
        showProgressBar(false)

        // setData pushes the fixed category list through showCatData before getData runs.
        presenter.setData()
        presenter.getData()

        // LocalStorage.name is inserted as it is, so the welcome text shows the stored name,
        // whatever its value, between the greeting and "!".
        requireView().findViewById<TextView>(R.id.txtUserNameProfile).text = LocalStorage.name
        requireView().findViewById<TextView>(R.id.txtWelcomeTextProfile).text = "Қош келдіңіз, " + LocalStorage.name + "!"
        // The phone is compared with the literal text "null", not with a Kotlin null. When the
        // stored value is that text, the field keeps its layout default.
        if(LocalStorage.phone != "null")
            requireView().findViewById<TextView>(R.id.txtUserPhoneProfile).text = LocalStorage.phone

        // Sign-out goes through a confirmation dialog instead of acting at once.
        requireView().findViewById<Button>(R.id.btnSignOutProfile).setOnClickListener {
            showDialogCancel()
        }

        // Each social icon fires ACTION_VIEW on a fixed address. If no installed app can handle
        // it, startActivity throws ActivityNotFoundException.
        requireView().findViewById<ImageView>(R.id.imgTelegaProfile).setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("https://t.me/sample_channel")))
        }
        requireView().findViewById<ImageView>(R.id.imgInstaProfile).setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://instagram.com/sample_profile?utm_medium=copy_link")
                )
            )
        }
        requireView().findViewById<ImageView>(R.id.imgYouProfile).setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://youtube.com/channel/SAMPLE_CHANNEL_ID")
                )
            )
        }
        requireView().findViewById<ImageView>(R.id.imgWhatsapp).setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://vm.tiktok.com/SAMPLE/")
                )
            )
        }
        // This click only starts the request. Navigation happens later in setInfoNet, and only
        // after a status-200 response with a body.
        requireView().findViewById<ConstraintLayout>(R.id.constraintContactProfile).setOnClickListener {
            presenter.getInfo()
        }
        // The course list opens with AppConstants.MY_LESSONS and is added with a back stack entry,
        // so Back returns to the profile. If the fragment has no activity, the safe call skips the
        // navigation silently.
        requireView().findViewById<ConstraintLayout>(R.id.constraintMyCourseProfile).setOnClickListener{
            activity?.supportFragmentManager?.let{f -> addFragmentWithBackStack(f, R.id.container_fragment, ReCourseFragment.newInstance(AppConstants.MY_LESSONS), ReCourseFragment.TAG)}
        }
    }

    private fun openDialog() {
        val builder = AlertDialog.Builder(requireActivity())
        val view = layoutInflater.inflate(R.layout.dialog_insta_accaunts, null, false)
        builder.setView(view)
        val dialog = builder.create()
        dialog.setCancelable(true)
        view.findViewById<Button>(R.id.korkem_angime).setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://instagram.com/sample_profile?utm_medium=copy_link")
                )
            )

            dialog.dismiss()
        }
        view.findViewById<Button>(R.id.sunnet_em).visibility = View.GONE
        view.findViewById<Button>(R.id.balkia_baltabay).setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://instagram.com/sample_profile?utm_medium=copy_link")
                )
            )
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Called through the view state once the contact request succeeds. It adds ContactsFragment on
     * top of the same container_fragment and records a back stack entry.
     */
    override fun setInfoNet(infoNet: InfoNet) {
        activity?.supportFragmentManager?.let { addFragmentWithBackStack(it, R.id.container_fragment, ContactsFragment.newInstance(infoNet), ContactsFragment.TAG) }
    }

    override fun showCatData(dataList: List<Category>) {
    }

    /**
     * The exit dialog inflates its own layout. Only btnCancel signs the user out.
     */
    private fun showDialogCancel() {
        val builder = AlertDialog.Builder(requireActivity())
        val view = layoutInflater.inflate(R.layout.dialog_exit, null, false)
        builder.setView(view)
        val dialog = builder.create()
        // The dialog can't be cancelled by Back or an outside tap, so the user must press one of
        // its two buttons.
        dialog.setCancelable(false)
        view.findViewById<Button>(R.id.btnCancel).setOnClickListener {
            // The token is deleted before navigating, so the auth screen starts without a stored
            // token. If fragmentManager is null, the token is still deleted but the screen stays.
            LocalStorage.deleteAccessToken()
            fragmentManager?.let {
                // replaceFragment is used instead of an add, so the profile is taken out of the
                // container rather than stacked under the auth screen.
                replaceFragment(
                    fragmentManager = it,
                    containerId = R.id.container_fragment,
                    fragment = ReAuthFragment.newInstance(),
                    tag = ReAuthFragment.TAG
                )
            }
            dialog.dismiss()
        }
        view.findViewById<Button>(R.id.btnClose).setOnClickListener {

            // This only closes the dialog and leaves the stored session as it is.
            dialog.dismiss()
        }
        dialog.show()
    }
}
