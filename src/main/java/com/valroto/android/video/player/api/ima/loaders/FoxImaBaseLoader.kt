/*
 * Builds the IMA loaders on demand from one shared set of context, SDK factory, listeners and ad
 * UI view. Both loaders use the same stream player instance, and reading imaStreamIdLoader first
 * creates imaAdsLoader and passes it on as a FoxImaAdsLoader.
 */
package com.valroto.android.video.player.api.ima.loaders

import android.content.Context
import com.valroto.android.video.player.api.ima.FoxImaVideoStreamPlayer
import com.valroto.android.video.player.api.ima.listeners.FoxImaAdListeners
import com.valroto.android.video.player.api.ima.view.FoxImaAdUiView
import com.valroto.android.video.player.args.ParcelableImaAdsLoader
import com.valroto.android.video.player.args.ParcelableImaStreamIdLoader
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer

internal class FoxImaBaseLoader(
    private val context: Context,
    private val sdkFactory: ImaSdkFactory,
    private val imaAdListeners: FoxImaAdListeners,
    private val imaAdUiView: FoxImaAdUiView
) {
    /**
     * This list is passed to the stream player by reference; this class never adds to it.
     */
    private val playerCallbacks: MutableList<VideoStreamPlayer.VideoStreamPlayerCallback> = mutableListOf()

    // The applications video stream player to be passed to the AdsLoader
    private val imaVideoStreamPlayer: ImaMediaVideoPlayer by lazy {
        FoxImaVideoStreamPlayer(playerCallbacks)
    }

    val imaAdsLoader: ParcelableImaAdsLoader by lazy {
        FoxImaAdsLoader(
            context, imaAdUiView, sdkFactory, imaVideoStreamPlayer, imaAdListeners
        )
    }

    val imaStreamIdLoader: ParcelableImaStreamIdLoader by lazy {
        // The cast holds because imaAdsLoader is only ever built as a FoxImaAdsLoader just above.
        FoxImaStreamIdLoader(
            imaAdUiView,
            sdkFactory,
            imaVideoStreamPlayer,
            imaAdListeners,
            imaAdsLoader as FoxImaAdsLoader
        )
    }
}
