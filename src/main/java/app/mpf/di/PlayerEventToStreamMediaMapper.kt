/*
 * Turns a player event into a successful Status of its stream media, stamping the media's content
 * position first.
 */
package app.mpf.di

import app.result.Status
import com.valroto.android.video.player.args.PlayerEvent
import com.valroto.android.video.player.args.StreamMedia

internal object PlayerEventToStreamMediaMapper : (PlayerEvent) -> Status<StreamMedia?> {
    override operator fun invoke(event: PlayerEvent): Status<StreamMedia?> {
        val media = event.streamMedia?.apply {
            // Integer division by 1000, so a position of 12,345 stores 12; with no media this is
            // skipped and Success(null) results.
            contentPosition = event.getPositionOrZero() / 1000L
        }
        return Status.SuccessStatus(media)
    }
}
