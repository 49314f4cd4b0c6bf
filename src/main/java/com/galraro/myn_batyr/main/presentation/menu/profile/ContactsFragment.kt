/*
 * Shows contact details passed as three strings in the arguments. newInstance copies them from an
 * InfoNet, and setUp writes them into three text views; its back button pops the activity's
 * fragment back stack.
 */
package com.galraro.myn_batyr.main.presentation.menu.profile

import android.os.Bundle
import android.widget.ImageButton
import android.widget.TextView
import com.galraro.myn_batyr.R
import com.galraro.myn_batyr.entity.InfoNet
import com.galraro.myn_batyr.global.base.BaseFragment

/**
 * Contacts from the settings response: WhatsApp, the consultation phone and the info text. No
 * presenter.
 */
class ContactsFragment : BaseFragment() {

    override val layoutRes: Int = R.layout.fragment_contacts

    override fun setUp(savedInstanceState: Bundle?) {
        requireView().findViewById<ImageButton>(R.id.btnBackContacts).setOnClickListener {
            activity?.supportFragmentManager?.popBackStack()
        }
        // A missing or null value leaves an empty string after the label, so the label itself is
        // always shown.
        requireView().findViewById<TextView>(R.id.txtContactsWhatsapp).text =
            "Whatsapp: " + (arguments?.getString(WHATSAPP) ?: "")
        requireView().findViewById<TextView>(R.id.txtContactsPhone).text =
            "Кеңес: " + (arguments?.getString(CONSULTATION) ?: "")
        // The info text has no label and is empty when absent.
        requireView().findViewById<TextView>(R.id.txtContactsInfo).text =
            arguments?.getString(INFO) ?: ""
    }

    companion object {
        val TAG = "ContactsFragment"
        private const val WHATSAPP = "Contacts_WHATSAPP"
        private const val CONSULTATION = "Contacts_CONSULTATION"
        private const val INFO = "Contacts_INFO"

        fun newInstance(infoNet: InfoNet): ContactsFragment {
            val fragment = ContactsFragment()
            val args = Bundle()
            // Null fields are stored as null, and setUp reads them back as empty strings.
            args.putString(WHATSAPP, infoNet.whatsapp)
            args.putString(CONSULTATION, infoNet.consultation)
            args.putString(INFO, infoNet.info)
            fragment.arguments = args
            return fragment
        }
    }
}
