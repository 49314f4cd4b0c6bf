package com.galraro.myn_batyr.entity

import com.google.gson.annotations.SerializedName

/**
 * isOpen is not in the JSON: it marks a question whose answer is shown.
 */
class Question(
        @SerializedName("id")
        var id: Int? = null,
        @SerializedName("question")
        var question: String? = null,
        @SerializedName("answer")
        var answer: String? = null,
        var isOpen: Boolean = false)
