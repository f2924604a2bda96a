/*
 * Abstract base joining Parcelable with ImaMediaLoader, leaving every member of both contracts to
 * subclasses.
 */
package com.valroto.android.video.player.args

import android.content.Context
import android.os.Parcelable

import com.valroto.android.video.player.loaders.ImaMediaLoader

abstract class ParcelableImaMediaLoader() : Parcelable, ImaMediaLoader {
    constructor(context: Context, imaMediaLoader: ImaMediaLoader) : this()
}
