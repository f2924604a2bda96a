/*
 * Reports whether a stream playback exception may be retried, using its retryable flag.
 */
package app.mpf.di

internal object IsReadyMapper : (StreamPlaybackException) -> Boolean {
    override operator fun invoke(exception: StreamPlaybackException): Boolean =
        exception.retryable
}
