/*
 * Keeps PlayVideo items unless their playback options give EPG as navigation origin, that type
 * imported as ContentType.
 */
package app.mpf.di

import com.privoza.delta.common.navigation.NavigationOrigin as ContentType
import playback.session.PlaybackSession

internal object NotEpgItemFilter : (PlaybackSession.PlayVideo) -> Boolean {
    override operator fun invoke(item: PlaybackSession.PlayVideo): Boolean =
        item.playbackOptions.navigationOrigin != ContentType.EPG
}
