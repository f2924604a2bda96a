/*
 * Returns true only when the item is a PlaybackSession.PlayOfflineVideo instance.
 */
package app.mpf.di

import playback.session.PlaybackSession

internal object IsFeatureItemPredicate : (Any) -> Boolean {
    override operator fun invoke(item: Any): Boolean = item is PlaybackSession.PlayOfflineVideo
}
