/*
 * Holds the user name, phone and token as Gson reads them. Each stays null when absent.
 */
package com.galraro.myn_batyr.entity

import com.google.gson.annotations.SerializedName

class User(
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("phone")
        var phone: String? = null,
        @SerializedName("token")
        var token: String? = null)
