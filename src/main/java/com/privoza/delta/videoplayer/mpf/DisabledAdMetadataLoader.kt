/*
 * Implements a live ad metadata loader whose load call does nothing, so it can be passed as a
 * parcelable loader without loading ad metadata.
 */
package com.privoza.delta.videoplayer.mpf

import android.os.Parcel
import android.os.Parcelable

import com.valroto.android.video.player.args.ParcelableLiveAdMetadataLoader
import com.valroto.android.video.player.loaders.LiveAdMetadataLoader

class DisabledAdMetadataLoader() : ParcelableLiveAdMetadataLoader() {
    // Nothing is stored, so the parcel is not read
    constructor(parcel: Parcel) : this()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only what the superclass writes goes into the parcel, since this class adds no fields.
        super.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns without calling loadCompleteListener, so no completion is ever reported.
     */
    override fun maybeLoadLiveAdMetadata(
        prefix: String?,
        sid: String?,
        playerPosition: Double?,
        loadCompleteListener: LiveAdMetadataLoader.OnLoadCompleteListener?
    ) {
    }

    companion object CREATOR : Parcelable.Creator<DisabledAdMetadataLoader> {
        override fun createFromParcel(parcel: Parcel): DisabledAdMetadataLoader {
            return DisabledAdMetadataLoader(parcel)
        }

        override fun newArray(size: Int): Array<DisabledAdMetadataLoader?> {
            return arrayOfNulls(size)
        }
    }
}
