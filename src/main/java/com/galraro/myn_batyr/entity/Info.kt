/*
 * Gson model of nullable text fields: info and title, plus separate strings for whatsapp, kiwi,
 * consultation and kaspi, each null when absent.
 */
package com.galraro.myn_batyr.entity

import com.google.gson.annotations.SerializedName

class Info(
        @SerializedName("info")
        var info: String? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("whatsapp")
        var whatsapp: String? = null,
        @SerializedName("kiwi")
        var kiwi: String? = null,
        @SerializedName("consultation")
        var consultation: String? = null,
        @SerializedName("kaspi")
        var kaspi: String? = null)
