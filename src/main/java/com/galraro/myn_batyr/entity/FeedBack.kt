/*
 * Gson model holding a phone number and an email, both nullable and null by default.
 */
package com.galraro.myn_batyr.entity

import com.google.gson.annotations.SerializedName

class FeedBack(
        @SerializedName("phone")
        var phone: String? = null,
        @SerializedName("email")
        var email: String? = null)
