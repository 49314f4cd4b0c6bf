/*
 * Lesson model that Gson fills from JSON and that moves between Android components as a
 * Parcelable. createFromParcel must read exactly what writeToParcel writes, in the same order.
 * That order is two strings, then allowed as 1 or 0, then id and show, each as a flag followed by
 * a value only when the flag is 1. CourseLessonsWrapper writes this layout inline, so changing it
 * changes the wrapper's format as well.
 */
package com.galraro.myn_batyr.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class CourseLessons(
        @SerializedName("video_fon")
        var video_fon: String? = null,

        @SerializedName("title")
        var title: String? = null,

        var allowed: Boolean = true,

        @SerializedName("id")
        var id: Int? = null,

        @SerializedName("show")
        var show: Int? = null
) : Parcelable {

        /**
         * No file descriptors are written, so the content flags are 0.
         */
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
                out.apply {
                        writeString(video_fon)
                        writeString(title)
                        writeInt(if (allowed) 1 else 0)
                        // Nullable ints are written as a presence flag followed by the value
                        val id = this@CourseLessons.id
                        // For id = 5 this writes 1 then 5; for null it writes only 0, so the
                        // reader must check the flag before reading a value.
                        if (id == null) {
                                writeInt(0)
                        } else {
                                writeInt(1)
                                writeInt(id)
                        }
                        val show = this@CourseLessons.show
                        if (show == null) {
                                writeInt(0)
                        } else {
                                writeInt(1)
                                writeInt(show)
                        }
                }
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<CourseLessons> = object : Parcelable.Creator<CourseLessons> {
                        // Argument order matches writeToParcel. Each flag read decides whether the
                        // next int is consumed as the value.
                        override fun createFromParcel(parcel: Parcel): CourseLessons =
                                CourseLessons(
                                        parcel.readString(),
                                        parcel.readString(),
                                        parcel.readInt() != 0,
                                        if (parcel.readInt() == 0) null else parcel.readInt(),
                                        if (parcel.readInt() == 0) null else parcel.readInt()
                                )

                        // Used by Android to allocate arrays when unparcelling lists of lessons.
                        override fun newArray(size: Int): Array<CourseLessons?> = arrayOfNulls(size)
                }
        }
}
