/*
 * Supplies a live-ad metadata loader that ignores every request. Its parcel form holds only what
 * the base class writes, and rebuilding from a Parcel reads nothing.
 */
package com.privoza.delta.videoplayer.mpf

import android.os.Parcel
import android.os.Parcelable
import com.valroto.android.video.player.args.ParcelableLiveAdMetadataLoader
import com.valroto.android.video.player.loaders.LiveAdMetadataLoader

class EmptyLiveAdMetadataLoader() : ParcelableLiveAdMetadataLoader() {

    /**
     * All arguments are ignored, and the callback is never invoked, so no ad metadata is ever
     * delivered.
     */
    override fun maybeLoadLiveAdMetadata(
        streamId: String?,
        contentId: String?,
        totalDVRDurationMs: Double?,
        callback: LiveAdMetadataLoader.OnLoadCompleteListener?
    ) {
        // no-op
    }

    /**
     * The parcel is not read; the instance is built exactly as by the no-argument constructor.
     */
    constructor(parcel: Parcel) : this() {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the base class's own state, if any, is written; this class adds none.
        super.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses this creator to rebuild instances from parcels.
     */
    companion object CREATOR : Parcelable.Creator<EmptyLiveAdMetadataLoader> {
        override fun createFromParcel(parcel: Parcel): EmptyLiveAdMetadataLoader {
            return EmptyLiveAdMetadataLoader(parcel)
        }

        override fun newArray(size: Int): Array<EmptyLiveAdMetadataLoader?> {
            return arrayOfNulls(size)
        }
    }
}
