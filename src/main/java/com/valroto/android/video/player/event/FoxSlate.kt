/*
 * Groups a slate's stream media and asset info with optional tracking data.
 */
package com.valroto.android.video.player.event

import com.valroto.android.video.player.args.StreamAssetInfo
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.args.StreamTrackingData

/**
 * Media and asset info are required; tracking data may be null.
 */
data class FoxSlate(
    @JvmField val streamMedia: StreamMedia,
    @JvmField val streamAssetInfo: StreamAssetInfo,
    @JvmField val streamTrackingData: StreamTrackingData? = null
)
