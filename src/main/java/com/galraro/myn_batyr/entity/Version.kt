/*
 * Holds the version numbers for android and ios as read from JSON.
 */
package com.galraro.myn_batyr.entity

import com.google.gson.annotations.SerializedName

class Version(
        @SerializedName("android")
        var android: Int? = null,
        @SerializedName("ios")
        var ios: Int? = null)
