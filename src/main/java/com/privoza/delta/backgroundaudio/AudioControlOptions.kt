/*
 * Holds the rewind and fast-forward steps, in milliseconds, that the background audio service
 * applies when seeking. The service also uses them to decide whether those notification actions
 * appear, and it receives them inside an Intent as a Parcelable.
 */
package com.privoza.delta.backgroundaudio

import android.os.Parcel
import android.os.Parcelable

/**
 * Class represents audio session controller options
 */
data class AudioControlOptions(
        /**
         * The rewind increment in milliseconds.
         */
        val rewindIncrementMs: Long = 0L,
        /**
         * The fast forward increment in milliseconds.
         */
        val fastForwardIncrementMs: Long = 0L

) : Parcelable {

    /**
     * Reads the two longs in the same order writeToParcel writes them; changing the order on
     * either side would swap the increments.
     */
    constructor(source: Parcel) : this(
            source.readLong(),
            source.readLong()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(rewindIncrementMs)
        dest.writeLong(fastForwardIncrementMs)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudioControlOptions> = object : Parcelable.Creator<AudioControlOptions> {
            override fun createFromParcel(source: Parcel): AudioControlOptions = AudioControlOptions(source)
            override fun newArray(size: Int): Array<AudioControlOptions?> = arrayOfNulls(size)
        }
    }
}
