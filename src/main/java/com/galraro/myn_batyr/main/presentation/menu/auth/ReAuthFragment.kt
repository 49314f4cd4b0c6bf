/*
 * Shows the sign-in screen and sends the phone, password and stored device token to the presenter,
 * switching to the profile screen when the presenter asks. Its presenter comes from a Koin scope
 * that is opened under one id and closed when the fragment is destroyed. On newer Android, login
 * first needs the phone-state permission; if it is missing, the click requests it and the login
 * resumes from the permission callback. Icons open external pages, and the presenter fills the
 * payment and notice text through the view callbacks.
 */
package com.galraro.myn_batyr.main.presentation.menu.auth

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.galraro.advise.main.utils.LocalStorage
import com.galraro.myn_batyr.R
import com.galraro.myn_batyr.entity.Category
import com.galraro.myn_batyr.entity.InfoNet
import com.galraro.myn_batyr.global.base.BaseFragment
import com.galraro.myn_batyr.global.extension.replaceFragment
import com.galraro.myn_batyr.main.presentation.menu.profile.ProfileFragmentRe

import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named

class ReAuthFragment : BaseFragment(), ReAuthView {

    override val layoutRes: Int = R.layout.fragment_auth

    @InjectPresenter
    lateinit var presenter: ReAuthPresenter

    /**
     * Builds the presenter from the Koin scope whose id and qualifier are the same string, reusing
     * the scope if it already exists. The id must match the one closed in onDestroy.
     */
    @ProvidePresenter
    fun providePresenter(): ReAuthPresenter {
        val scopeID = "AuthScopeRe"
        val scope = getKoin().getOrCreateScope(scopeID, named(scopeID))
        return scope.get()
    }

    override fun onDestroy() {
        // Closing the scope discards its instances, so the next getOrCreateScope builds fresh
        // ones; getScopeOrNull makes this a no-op when the scope was never created.
        getKoin().getScopeOrNull("AuthScopeRe")?.close()
        super.onDestroy()
    }

    override fun setUp(savedInstanceState: Bundle?) {
        showProgressBar(false)
        presenter.getInfo()

        // On API 23 and later, a denied permission is requested with code 1000 and the click ends
        // there; onRequestPermissionsResult then repeats the login. Older versions grant the
        // permission at install and log in directly.
        view!!.findViewById<Button>(R.id.btnSignInProfile).setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (activity?.let { it1 ->
                            it1.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                        } == PackageManager.PERMISSION_DENIED) {
                    requestPermissions(arrayOf(Manifest.permission.READ_PHONE_STATE),1000)
                    return@setOnClickListener
                }else{
                    // Login is attempted only when the stored device token differs from the
                    // "no_val" sentinel; otherwise the click does nothing.
                    if (LocalStorage.localDevToken != "no_val") {
                        val phone = view!!.findViewById<EditText>(R.id.edtPhone).text.toString()
                        presenter.auth(phone, view!!.findViewById<EditText>(R.id.edtPasswordAuth).text.toString(), LocalStorage.localDevToken)
                    }
                }
            }else{
                if (LocalStorage.localDevToken != "no_val") {
                    val phone = view!!.findViewById<EditText>(R.id.edtPhone).text.toString()
                    presenter.auth(phone, view!!.findViewById<EditText>(R.id.edtPasswordAuth).text.toString(), LocalStorage.localDevToken)
                }
            }
        }

        // Each icon hands a fixed web address to whichever app handles ACTION_VIEW.
        view!!.findViewById<ImageView>(R.id.imgTelegaProfile).setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/example_channel")))
        }

        view!!.findViewById<ImageView>(R.id.imgInstaProfile).setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/example_profile?utm_medium=copy_link")))
        }

        view!!.findViewById<ImageView>(R.id.imgYouProfile).setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://youtube.com/channel/UCexampleChannel000000000")))
        }

        view!!.findViewById<ImageView>(R.id.imgTikTokProfile).setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://vm.tiktok.com/EXAMPLE00/")))
        }
        // Keeps the activity's bottom navigation showing the profile item as selected while this
        // screen is open.
        val navMenu = activity?.findViewById<BottomNavigationView>(R.id.nav_view)
        navMenu?.menu?.findItem(R.id.nav_profile)?.isChecked = true

        view!!.findViewById<ImageView>(R.id.tv_cancel_dialog).setOnClickListener { presenter.onCancelDialogClick() }
    }

    /**
     * Builds a cancelable dialog from its own layout, where each visible button opens a page and
     * then dismisses the dialog.
     */
    private fun openDialog() {
        val adb = AlertDialog.Builder(requireActivity())
        val view: View = layoutInflater.inflate(R.layout.dialog_insta_accaunts, null, false)
        adb.setView(view)
        val alertDialog = adb.create()
        alertDialog.setCancelable(true)

        view.findViewById<Button>(R.id.korkem_angime).setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/example_page_one?igshid=example0001")))
            alertDialog.dismiss()
        }

        // Спрятал аккаунт
        view.findViewById<Button>(R.id.sunnet_em).visibility = View.GONE

        view.findViewById<Button>(R.id.balkia_baltabay).setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/example_page_two?igshid=example0002")))
            alertDialog.dismiss()
        }

        alertDialog.show()
    }

    @SuppressLint("MissingPermission")
    fun getIMEI(activity: Activity): String {
        try {
            val telephonyManager = activity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            return telephonyManager.deviceId

        } catch (e: Exception) {
            Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show()
        }

        return ""
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when(requestCode){
            // Matches the request code used in the sign-in click. grantResults can be empty when
            // the request is interrupted, and only the first entry is read because a single
            // permission was requested.
            1000 -> {
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    val android_id: String = android.provider.Settings.Secure.getString(context?.contentResolver, Settings.Secure.ANDROID_ID)
                    // Repeats the login that the click skipped while waiting for the permission.
                    if (LocalStorage.localDevToken != "no_val") {
                        val phone = view!!.findViewById<EditText>(R.id.edtPhone).text.toString()
                        presenter.auth(phone, view!!.findViewById<EditText>(R.id.edtPasswordAuth).text.toString(), LocalStorage.localDevToken)
                    }

                } else {
                    context?.let { Toast.makeText(it,"Разрешение отклонено вами!",Toast.LENGTH_SHORT).show() }
                    return
                }

            }
        }
    }

    /**
     * Replaces whatever is in the activity's fragment container with a new profile screen; nothing
     * happens if the fragment has no activity.
     */
    override fun openProfileFrag() {
        activity?.supportFragmentManager?.replaceFragment(
                R.id.container_fragment,
                ProfileFragmentRe.newInstance(),
                ProfileFragmentRe.TAG)
    }

    override fun hideNoticeDialog() {
        view!!.findViewById<CardView>(R.id.cardAuth).visibility = View.GONE
    }
    override fun showMessInvalid(mess: String) {
        context?.let { Toast.makeText(it,mess,Toast.LENGTH_SHORT).show() }
    }

    override fun onCatClicked(index: Int) {

    }

    override fun showCatData(dataList: List<Category>) {

    }

    override fun editTextPayment(infoNet: InfoNet) {
        // The elvis fallback shows a null field as an empty value after its label instead of the
        // word null.
        view!!.findViewById<TextView>(R.id.tv_whatsapp).text = String.format("Whatsapp: %s", infoNet.whatsapp ?: "")
        view!!.findViewById<TextView>(R.id.tv_kaspi).text = String.format("Kaspi: %s", infoNet.kaspi ?: "")
        view!!.findViewById<TextView>(R.id.tv_qiwi).text = String.format("Qiwi: %s", infoNet.qiwi ?: "")
        view!!.findViewById<TextView>(R.id.tv_notice_desc).text = String.format("%s", infoNet.info)
    }

    companion object {
        fun newInstance(): ReAuthFragment {
            return ReAuthFragment()
        }
        val TAG: String = "ProfileFragment"
    }
}
