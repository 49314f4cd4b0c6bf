/*
 * Gson model pairing a button's name and id with an optional Int image value.
 */
package com.galraro.myn_batyr.entity

import com.google.gson.annotations.SerializedName

class Button (
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("id")
    var id: Int? = null,

    var image: Int? = null)
