/*
 * Supplies a bookmark loader with no state and no behaviour. It writes nothing to a Parcel,
 * rebuilds itself without reading one, and ignores every bookmark request.
 */
package com.privoza.delta.videoplayer.mpf

import android.os.Parcel
import android.os.Parcelable
import com.valroto.android.video.player.args.BookmarkEvent
import com.valroto.android.video.player.args.ParcelableBookMarkLoader
import com.valroto.android.video.player.loaders.BookMarkLoader

class EmptyBookMarkLoader() : ParcelableBookMarkLoader() {

    /**
     * Reads nothing from the parcel, which matches writeToParcel writing nothing.
     */
    constructor(parcel: Parcel) : this()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // no state to write
    }

    /**
     * The callback is never invoked, and no bookmark state is checked.
     */
    override fun isBookMarkingEnabled(callback: BookMarkLoader.OnLoadCompleteListener?) {
        // no-op
    }

    override fun maybeSaveBookMark(bookmarkEvent: BookmarkEvent, completeListener: BookMarkLoader.OnLoadCompleteListener?) {
        // no-op
    }

    /**
     * Android uses this creator to rebuild instances; each rebuilt instance is a fresh empty
     * loader.
     */
    companion object CREATOR : Parcelable.Creator<EmptyBookMarkLoader> {
        override fun createFromParcel(parcel: Parcel): EmptyBookMarkLoader {
            return EmptyBookMarkLoader(parcel)
        }

        override fun newArray(size: Int): Array<EmptyBookMarkLoader?> {
            return arrayOfNulls(size)
        }
    }
}
