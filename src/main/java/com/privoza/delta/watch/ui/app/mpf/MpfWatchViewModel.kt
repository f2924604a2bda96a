package com.privoza.delta.watch.ui.app.mpf

import com.privoza.delta.common.model.Status
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.watch.ui.app.mpf.browse.MpfBrowseRendering
import com.valroto.android.video.player.args.PlayerEvent

private const val DEFAULT_SUBSCRIPTION_TIMEOUT_MS = 700L
private const val PREF_CLOSED_CAPTIONING_ENABLED = "PREF_CLOSED_CAPTIONING_ENABLED"
private const val MIN_UP_NEXT_REFRESH_INTERVAL_MS = 5_000L

/**
 * Loading and Error both yield null, so callers cannot tell a missing next video from a state with
 * no data yet.
 */
fun Status<MpfBrowseRendering>.getNextPlayableVideo(): VideoItem? {
    return when (this) {
        is Status.Success -> this.model.nextVideo
        is Status.Error -> null
        is Status.Loading -> null
    }
}

/**
 * A missing position counts as 0 ms, the start of the content.
 */
val PlayerEvent.contentPosition: Long
    get() = getContentPosition() ?: 0L
