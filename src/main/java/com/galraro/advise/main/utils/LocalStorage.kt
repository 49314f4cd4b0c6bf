/*
 * Exposes values kept through Prefs as typed properties and functions. Each getter reads its key
 * with a fixed default, and each setter writes the key. Prefs must already be configured, which
 * VideoHostingApp does in onCreate.
 */
package com.galraro.advise.main.utils

import com.pixplicity.easyprefs.library.Prefs

object LocalStorage {

    /**
     * Default for unset consultationPhone, localDevToken and accessToken, and the value
     * deleteAccessToken writes back.
     */
    const val PREF_NO_VAL = "no_val"
    private const val PREF_LOCAL_DEV_TOKEN = "local_dev_token"
    private const val PREF_NAME = "PREF_NAME"
    private const val PREF_PHONE = "PREF_PHONE"
    private const val PREF_ACCESS_TOKEN = "access_token"
    private const val PREF_FIRST_TIME_LAUNCHED = "first_time_launched"
    private const val PREF_PUSH = "push_notification"

    /**
     * Reads "Update", returning 2 when the key was never stored; nothing here writes it.
     */
    fun getUpdate() =
        Prefs.getInt("Update", 2)

    var name: String
        get() = Prefs.getString(PREF_NAME, "")
        set(name) = Prefs.putString(PREF_NAME, name)

    var phone: String
        get() = Prefs.getString(PREF_PHONE, "")
        set(phone) = Prefs.putString(PREF_PHONE, phone)

    /**
     * Reads true until something stores false.
     */
    var isFirstTimeLaunched: Boolean
        get() = Prefs.getBoolean(PREF_FIRST_TIME_LAUNCHED, true)
        set(value) = Prefs.putBoolean(PREF_FIRST_TIME_LAUNCHED, value)

    var consultationPhone: String
        get() = Prefs.getString("CONSULTATION", PREF_NO_VAL)
        set(value) = Prefs.putString("CONSULTATION", value)

    var localDevToken: String
        get() = Prefs.getString(PREF_LOCAL_DEV_TOKEN, PREF_NO_VAL)
        set(localDevToken) = Prefs.edit().putString(PREF_LOCAL_DEV_TOKEN, localDevToken).apply()

    var accessToken: String
        get() = Prefs.getString(PREF_ACCESS_TOKEN, PREF_NO_VAL)
        set(accessToken) = Prefs.putString(PREF_ACCESS_TOKEN, accessToken)

    /**
     * Writes the sentinel into all three keys. name and phone then read as "no_val" instead of
     * their "" default.
     */
    fun deleteAccessToken() {
        accessToken = "no_val"
        name = "no_val"
        phone = "no_val"
    }

    var push: Boolean
        get() = Prefs.getBoolean(PREF_PUSH, true)
        set(value) = Prefs.putBoolean(PREF_PUSH, value)
}
