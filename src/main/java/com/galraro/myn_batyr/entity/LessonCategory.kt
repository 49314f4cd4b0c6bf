/*
 * Holds one category id and title as Gson maps them from JSON.
 */
package com.galraro.myn_batyr.entity

import com.google.gson.annotations.SerializedName

class LessonCategory(
        @SerializedName("id")
        var id: Int? = null,
        @SerializedName("title")
        var title: String? = null)
