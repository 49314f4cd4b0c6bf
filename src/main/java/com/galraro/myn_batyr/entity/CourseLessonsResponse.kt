/*
 * Gson envelope for a lessons request: a status code and a list of wrapped lessons, both nullable.
 */
package com.galraro.myn_batyr.entity

import com.google.gson.annotations.SerializedName

data class CourseLessonsResponse(
        @SerializedName("statusCode")
        val statusCode: Int? = null,
        @SerializedName("data")
        val data: List<CourseLessonsWrapper>? = null
)
