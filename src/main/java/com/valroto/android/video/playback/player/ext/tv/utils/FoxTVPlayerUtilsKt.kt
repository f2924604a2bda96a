/*
 * Adds StreamMedia checks for the TV player utilities. The live flags compare mediaType, and the
 * URL checks treat null and empty text alike as missing.
 */
package com.valroto.android.video.playback.player.ext.tv.utils

import com.valroto.android.video.player.args.StreamMedia

val StreamMedia.isLive: Boolean
    get() {
        return mediaType == StreamMedia.MediaType.Live
    }

val StreamMedia.isLiveRestart: Boolean
    get() {
        return mediaType == StreamMedia.MediaType.LiveRestart
    }

private val CharSequence?.isNotNullOrEmpty: Boolean
    get() {
        return !isNullOrEmpty()
    }

fun StreamMedia.hasRestartUrl(): Boolean {
    return playerScreenUrl.isNotNullOrEmpty
}

fun StreamMedia.hasLiveUrl(): Boolean {
    return livePlayerScreenUrl.isNotNullOrEmpty
}
