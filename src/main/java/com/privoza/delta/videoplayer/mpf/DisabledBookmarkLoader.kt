/*
 * Implements a bookmark loader whose every call does nothing, so it can be passed as a parcelable
 * loader without reading or saving bookmarks.
 */
package com.privoza.delta.videoplayer.mpf

import android.os.Parcel
import android.os.Parcelable

import com.valroto.android.video.player.args.BookmarkEvent
import com.valroto.android.video.player.args.ParcelableBookMarkLoader
import com.valroto.android.video.player.loaders.BookMarkLoader

class DisabledBookmarkLoader() : ParcelableBookMarkLoader() {
    // Nothing is stored, so the parcel is not read
    constructor(parcel: Parcel) : this()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Unlike the ad metadata loader, this does not call super.writeToParcel, so nothing at all is
     * written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // no state to write
    }

    /**
     * The listener is never called, so callers get no answer on whether bookmarking is enabled.
     */
    override fun isBookMarkingEnabled(listener: BookMarkLoader.OnLoadCompleteListener?) {
    }

    override fun maybeSaveBookMark(
        bookmarkEvent: BookmarkEvent,
        listener: BookMarkLoader.OnLoadCompleteListener?
    ) {
    }

    companion object CREATOR : Parcelable.Creator<DisabledBookmarkLoader> {
        override fun createFromParcel(parcel: Parcel): DisabledBookmarkLoader {
            return DisabledBookmarkLoader(parcel)
        }

        override fun newArray(size: Int): Array<DisabledBookmarkLoader?> {
            return arrayOfNulls(size)
        }
    }
}
