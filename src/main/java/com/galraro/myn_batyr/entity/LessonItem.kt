/*
 * Moves one lesson from JSON into screens, and between screens, through Parcel. writeToParcel and
 * createFromParcel keep the same field order, so a new field must be added at the same position in
 * both.
 */
package com.galraro.myn_batyr.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * One lesson with its text, pdf and audio paths, homework and whether it takes comments.
 */
class LessonItem(
        @SerializedName("id")
        var id: Int? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("description")
        var description: String? = null,
        @SerializedName("pdf")
        var pdf: List<String>? = null,
        @SerializedName("audios")
        var audios: List<String>? = null,
        @SerializedName("homework")
        var homework: String? = null,
        @SerializedName("comment")
        var comment: Boolean? = null
) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
                out.apply {
                        writeValue(id)
                        writeString(title)
                        writeString(description)
                        // The lists go through writeValue, which writes a tagged list. readValue
                        // then hands back a List or null, which createFromParcel casts to
                        // List<String>.
                        writeValue(pdf)
                        writeValue(audios)
                        writeString(homework)
                        // comment is a nullable Boolean, so writeValue keeps null apart from false
                        // on the way through.
                        writeValue(comment)
                }
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<LessonItem> = object : Parcelable.Creator<LessonItem> {
                        // The suppression covers the casts of readValue results to List<String>,
                        // whose element type cannot be checked at run time.
                        @Suppress("UNCHECKED_CAST")
                        override fun createFromParcel(parcel: Parcel): LessonItem =
                                LessonItem(
                                        parcel.readValue(Int::class.java.classLoader) as Int?,
                                        parcel.readString(),
                                        parcel.readString(),
                                        parcel.readValue(String::class.java.classLoader) as List<String>?,
                                        parcel.readValue(String::class.java.classLoader) as List<String>?,
                                        parcel.readString(),
                                        parcel.readValue(Boolean::class.java.classLoader) as Boolean?
                                )

                        override fun newArray(size: Int): Array<LessonItem?> = arrayOfNulls(size)
                }
        }
}
