/*
 * Holds one category as Gson reads it from JSON. Every field defaults to null, so a missing key
 * leaves null.
 */
package com.galraro.myn_batyr.entity

import com.google.gson.annotations.SerializedName

class Category(
        @SerializedName("id")
        var id: Int? = null,
        @SerializedName("image")
        var image: String? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("description")
        var description: String? = null,
        @SerializedName("parent_id")
        var parentId: Int? = null,
        @SerializedName("order_id")
        var orderId: Int? = null)
