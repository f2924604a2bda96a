/*
 * Carries rewind and fast-forward steps in milliseconds as a Parcelable.
 */
package app.media2

import android.os.Parcel
import android.os.Parcelable

data class AudioControlOptions(
    val rewindIncrementMs: Long,
    val fastForwardIncrementMs: Long
) : Parcelable {
    /**
     * Reads the two longs in the order writeToParcel writes them; swapping either side swaps the
     * values.
     */
    constructor(source: Parcel) : this(source.readLong(), source.readLong())

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(rewindIncrementMs)
            writeLong(fastForwardIncrementMs)
        }
    }

    /**
     * Named CREATOR so Android's Parcelable machinery finds it as a static field.
     */
    companion object CREATOR : Parcelable.Creator<AudioControlOptions> {
        override fun createFromParcel(parcel: Parcel) = AudioControlOptions(parcel)
        override fun newArray(size: Int) = arrayOfNulls<AudioControlOptions>(size)
    }
}
