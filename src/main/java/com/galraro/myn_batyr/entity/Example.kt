/*
 * Gson model for a response carrying a status code, a message and a single Category result, each
 * nullable.
 */
package com.galraro.myn_batyr.entity

import com.google.gson.annotations.SerializedName

class Example(
        @SerializedName("statusCode")
        var statusCode: Int? = null,
        @SerializedName("message")
        var message: String? = null,
        @SerializedName("result")
        var result: Category? = null)
