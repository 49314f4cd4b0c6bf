/*
 * Parcelable holder for an optional CourseLessons, matching one entry of
 * CourseLessonsResponse.data. Its parcel is a single flag int, followed by the lesson's fields
 * when that flag is 1.
 */
package com.galraro.myn_batyr.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class CourseLessonsWrapper(
        @SerializedName("lesson")
        var lesson: CourseLessons? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A presence flag precedes the nested lesson
        val lesson = this.lesson
        if (lesson == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Writes the lesson's fields inline, not through writeParcelable, so no class name is
            // stored and the reader must call CourseLessons.CREATOR directly.
            lesson.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CourseLessonsWrapper> = object : Parcelable.Creator<CourseLessonsWrapper> {
            // Reads the flag first. On a non-zero flag it passes the same parcel to
            // CourseLessons.CREATOR, which consumes the remaining fields.
            override fun createFromParcel(parcel: Parcel): CourseLessonsWrapper =
                CourseLessonsWrapper(
                    if (parcel.readInt() == 0) null else CourseLessons.CREATOR.createFromParcel(parcel)
                )

            override fun newArray(size: Int): Array<CourseLessonsWrapper?> = arrayOfNulls(size)
        }
    }
}
