/*
 * Wraps the JSON "data" array, and data stays null when the key is absent.
 */
package com.galraro.myn_batyr.entity

import com.google.gson.annotations.SerializedName

class LessonCategoryResponse(
        @SerializedName("data")
        val data: List<LessonCategory>? = null)
