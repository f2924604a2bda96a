package app.mpf.di

import content.ContentType
import playback.session.PlaybackSession

/**
 * Keeps every video whose content type is not EPG, so EPG items are filtered out.
 */
internal object NotEpgItemFilter : (PlaybackSession.PlayVideo) -> Boolean {
    override operator fun invoke(item: PlaybackSession.PlayVideo): Boolean =
        item.playbackOptions.contentType != ContentType.EPG
}
