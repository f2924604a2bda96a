package com.privoza.delta.watch.ui.app.loading

import android.os.Parcel
import android.os.Parcelable

/**
 * A concrete sub-type of [VideoLoadingStrategy] to load the show's first episode.
 *
 * @property showCode the code of the show to watch
 */
class LoadFirstEpisodeOfSeries(val showCode: String) : VideoLoadingStrategy() {

    /**
     * A null string read back from the parcel becomes an empty show code, so a restored instance
     * never holds null.
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: "")

    /**
     * Writes only showCode; the parcel constructor must read fields in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(showCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoadFirstEpisodeOfSeries> {
        override fun createFromParcel(parcel: Parcel): LoadFirstEpisodeOfSeries {
            return LoadFirstEpisodeOfSeries(parcel)
        }

        override fun newArray(size: Int): Array<LoadFirstEpisodeOfSeries?> {
            return arrayOfNulls(size)
        }
    }
}
