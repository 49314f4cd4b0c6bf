package com.galraro.myn_batyr.entity

import com.google.gson.annotations.SerializedName

/**
 * Payment and contact settings of api/v1/setting.
 */
class InfoNet(
        @SerializedName("whatsapp")
        var whatsapp: String? = null,
        @SerializedName("kaspi")
        var kaspi: String? = null,
        @SerializedName("qiwi")
        var qiwi: String? = null,
        @SerializedName("info")
        var info: String? = null,
        @SerializedName("consultation")
        var consultation: String? = null)
