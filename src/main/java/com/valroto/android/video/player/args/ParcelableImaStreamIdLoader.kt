/*
 * Abstract base joining Parcelable with ImaStreamIdLoader, leaving every member of both contracts
 * to subclasses.
 */
package com.valroto.android.video.player.args

import android.content.Context
import android.os.Parcelable

import com.valroto.android.video.player.loaders.ImaStreamIdLoader

abstract class ParcelableImaStreamIdLoader() : Parcelable, ImaStreamIdLoader {
    constructor(context: Context, imaMediaStreamIdLoader: ImaStreamIdLoader) : this()
}
