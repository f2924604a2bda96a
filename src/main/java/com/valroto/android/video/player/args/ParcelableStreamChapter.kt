/*
 * Carries a chapter's two times and type across Android Parcels and Java serialization. Both paths
 * write and read the fields in one fixed order: end time, start time, then type. CREATOR rebuilds
 * an instance from a Parcel through the public constructor.
 */
package com.valroto.android.video.player.args

import android.os.Parcel
import android.os.Parcelable
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * Holds a chapter's end time, start time and type; the times are nullable Doubles.
 */
class ParcelableStreamChapter(
    private var endTime: Double?,
    private var startTime: Double?,
    private var type: String?
): StreamChapter, Parcelable, Serializable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableStreamChapter> = Creator()
    }

    class Creator : Parcelable.Creator<ParcelableStreamChapter> {
        /**
         * Reads in the same order writeToParcel writes, so reordering either side would silently
         * swap the start and end times.
         */
        override fun createFromParcel(parcel: Parcel): ParcelableStreamChapter
                = ParcelableStreamChapter(
            parcel.readValue(Double::class.java.classLoader) as Double?,
            parcel.readValue(Double::class.java.classLoader) as Double?,
            parcel.readString()
        )

        override fun newArray(size: Int): Array<ParcelableStreamChapter?> = arrayOfNulls(size)
    }

    override fun getEndTime(): Double? = endTime

    override fun getStartTime(): Double? = startTime

    override fun getType(): String? = type

    override fun describeContents(): Int = 0

    @Throws(IOException::class, ClassNotFoundException::class)
    private fun readObject(ois: ObjectInputStream) {
        // Must mirror writeObject's order; a null written there reads back as null.
        endTime = ois.readObject() as Double?
        startTime = ois.readObject() as Double?
        type = ois.readObject() as String?
    }

    @Throws(IOException::class, ClassNotFoundException::class)
    private fun writeObject(oos: ObjectOutputStream) {
        oos.writeObject(endTime)
        oos.writeObject(startTime)
        oos.writeObject(type)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue keeps nulls, which writeDouble cannot.
        parcel.writeValue(endTime)
        parcel.writeValue(startTime)
        parcel.writeString(type)
    }
}
