/*
 * Holds the IMA ads loader and stream-id loader that playback uses, and makes that holder
 * parcelable. The context constructor builds both loaders through FoxImaBaseLoader. They share one
 * ImaSdkFactory, one FoxImaAdListeners and a new FoxImaAdUiView. Parcelling writes only a single
 * int. An instance rebuilt from a parcel therefore has both loaders null until the setters supply
 * them.
 */
package com.valroto.android.video.player.api.ima

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.valroto.android.video.player.api.ima.listeners.FoxImaAdListeners
import com.valroto.android.video.player.api.ima.loaders.FoxImaBaseLoader
import com.valroto.android.video.player.api.ima.view.FoxImaAdUiView
import com.valroto.android.video.player.args.ParcelableImaMediaLoader
import com.valroto.android.video.player.loaders.ImaAdsLoader
import com.valroto.android.video.player.loaders.ImaStreamIdLoader
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory

class FoxImaMediaLoader : ParcelableImaMediaLoader {

    private var imaAdsLoader: ImaAdsLoader? = null
    private var imaStreamIdLoader: ImaStreamIdLoader? = null

    private val sdkFactory = ImaSdkFactory.getInstance()
    private val imaAdListeners = FoxImaAdListeners()

    constructor() : super()

    /**
     * Delegating to this() first runs the property initialisers, so sdkFactory and imaAdListeners
     * are set before FoxImaBaseLoader receives them.
     */
    constructor(context: Context) : this() {
        val imaLoader = FoxImaBaseLoader(context,
            sdkFactory, imaAdListeners, FoxImaAdUiView(context))
        imaStreamIdLoader = imaLoader.imaStreamIdLoader
        imaAdsLoader = imaLoader.imaAdsLoader
    }

    override fun getImaAdsLoader() = imaAdsLoader
    override fun getImaStreamIdLoader() = imaStreamIdLoader
    override fun setImaAdsLoader(imaAdsLoader: ImaAdsLoader?) { this.imaAdsLoader = imaAdsLoader }
    override fun setImaStreamIdLoader(imaStreamIdLoader: ImaStreamIdLoader?) { this.imaStreamIdLoader = imaStreamIdLoader }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only this int is written; neither loader goes into the parcel.
        out.writeInt(1)
    }

    class Creator : Parcelable.Creator<FoxImaMediaLoader> {
        override fun createFromParcel(source: Parcel): FoxImaMediaLoader {
            // Reads back the int from writeToParcel so the parcel position stays in step; the new
            // instance starts with no loaders.
            source.readInt()
            return FoxImaMediaLoader()
        }

        override fun newArray(size: Int): Array<FoxImaMediaLoader?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FoxImaMediaLoader> = Creator()
    }
}
