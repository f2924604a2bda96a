/*
 * Abstract base that joins Parcelable with MediaMetadataLoader; the secondary constructor
 * delegates to the empty primary one.
 */
package com.valroto.android.video.player.args

import android.content.Context
import android.os.Parcelable
import com.valroto.android.video.player.loaders.MediaMetadataLoader

abstract class ParcelableMediaMetadataLoader() : Parcelable, MediaMetadataLoader {

    constructor(
        context: Context,
        mediaMetadataLoader: MediaMetadataLoader
    ) : this()
}
