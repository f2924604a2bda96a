/*
 * Abstract base joining Parcelable with ImaAdsLoader, leaving every member of both contracts to
 * subclasses.
 */
package com.valroto.android.video.player.args

import android.content.Context
import android.os.Parcelable

import com.valroto.android.video.player.loaders.ImaAdsLoader

abstract class ParcelableImaAdsLoader() : Parcelable, ImaAdsLoader {
    constructor(context: Context, imaMediaAdsLoader: ImaAdsLoader) : this()
}
