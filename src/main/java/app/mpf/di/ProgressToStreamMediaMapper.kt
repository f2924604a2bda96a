/*
 * Maps each progress value to a successful Status wrapping the event's stream media with that
 * progress applied.
 */
package app.mpf.di

import app.result.Status
import com.valroto.android.video.player.args.PlayerEvent
import media.withProgress

internal class ProgressToStreamMediaMapper(
    private val event: PlayerEvent
) : (Long) -> Status {
    override operator fun invoke(progress: Long): Status {
        val media = event.streamMedia.withProgress(progress)
        return Status.Success(media)
    }
}
