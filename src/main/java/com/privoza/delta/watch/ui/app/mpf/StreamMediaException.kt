/*
 * Playback error that carries a code, message, error type, optional media and a fatal flag, which
 * defaults to false.
 */
package com.privoza.delta.watch.ui.app.mpf

import com.valroto.android.video.player.args.StreamMedia

class StreamMediaException(
    val errorCode: Long,
    val errorMessage: String,
    val streamMedia: StreamMedia?,
    val errorType: ContentPlayerErrorType,
    val isFatal: Boolean = false
) : Exception(errorMessage)
