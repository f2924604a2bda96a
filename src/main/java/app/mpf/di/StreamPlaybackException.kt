/*
 * Carries the position, stream, error type and retry flag with a playback failure; errorMessage
 * also becomes the exception message.
 */
package app.mpf.di

import com.valroto.android.video.player.args.StreamMedia

class StreamPlaybackException(
    val position: Long,
    val errorMessage: String,
    val streamMedia: StreamMedia?,
    val errorType: StreamErrorType,
    val retryable: Boolean,
) : Exception(errorMessage)
