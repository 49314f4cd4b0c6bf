/*
 * Carries a course from JSON to the list screen and from screen to screen through Parcel.
 * writeToParcel and createFromParcel must handle the fields in the same order, with matching write
 * and read calls, or values shift into the wrong properties. The order is id, title, description,
 * image, index, price, then the flag.
 */
package com.galraro.myn_batyr.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * A course as the course list shows it. isSelected is true for a course the user may open.
 */
class Lesson(
        @SerializedName("id")
        var id: Int? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("description")
        var description: String? = null,
        @SerializedName("image")
        var image: String? = null,
        @SerializedName("index")
        var index: Int? = null,
        @SerializedName("price")
        var price: Int? = null,
        @SerializedName("isSelected")
        var isSelected: Boolean = false
) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
                out.apply {
                        // The nullable Ints go through writeValue because it records a type tag
                        // that lets readValue give back null, which writeInt could not carry.
                        writeValue(id)
                        writeString(title)
                        writeString(description)
                        writeString(image)
                        writeValue(index)
                        writeValue(price)
                        // The Boolean is stored as an Int, 1 for true and 0 for false, and
                        // createFromParcel turns any nonzero value back into true.
                        writeInt(if (isSelected) 1 else 0)
                }
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Lesson> = object : Parcelable.Creator<Lesson> {
                        override fun createFromParcel(parcel: Parcel): Lesson =
                                Lesson(
                                        parcel.readValue(Int::class.java.classLoader) as Int?,
                                        parcel.readString(),
                                        parcel.readString(),
                                        parcel.readString(),
                                        parcel.readValue(Int::class.java.classLoader) as Int?,
                                        parcel.readValue(Int::class.java.classLoader) as Int?,
                                        parcel.readInt() != 0
                                )

                        override fun newArray(size: Int): Array<Lesson?> = arrayOfNulls(size)
                }
        }
}
