/*
 * Holds one news post as Gson reads it. The property created_at keeps the JSON name, and show is
 * kept as the Int the JSON gives.
 */
package com.galraro.myn_batyr.entity

import com.google.gson.annotations.SerializedName

class News(
        @SerializedName("id")
        var id: Int? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("description")
        var description: String? = null,
        @SerializedName("show")
        var show: Int? = null,
        @SerializedName("created_at")
        var created_at: String? = null,
        @SerializedName("images")
        var images: List<String>? = null)
