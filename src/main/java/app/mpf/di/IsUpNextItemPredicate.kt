/*
 * Accepts an item only when it is a PlaybackSession.PlayVideo instance.
 */
package app.mpf.di

import playback.session.PlaybackSession

internal object IsUpNextItemPredicate : (Any) -> Boolean {
    override operator fun invoke(item: Any): Boolean = item is PlaybackSession.PlayVideo
}
