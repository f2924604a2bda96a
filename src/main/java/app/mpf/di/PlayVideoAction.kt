/*
 * Deferred action bound to one interactor and video item; each invocation requests playback of
 * that item.
 */
package app.mpf.di

import com.privoza.delta.network.model.shared.item.VideoItem
import playback.session.VideoSessionInteractor

internal class PlayVideoAction(
    private val interactor: VideoSessionInteractor,
    private val item: VideoItem
) : () -> Unit {
    override operator fun invoke() {
        interactor.requestPlayback(item)
    }
}
