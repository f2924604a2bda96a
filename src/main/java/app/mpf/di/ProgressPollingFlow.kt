package app.mpf.di

import app.result.Status
import com.valroto.android.video.player.args.PlayerEvent
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.ObservableSource

// Emits the event's media with the elapsed tick count once a second, five times.
internal object ProgressPollingFlow : (PlayerEvent) -> ObservableSource<Status> {
    /**
     * Ticks run 0 to 4 and then the flow completes, roughly five seconds in total.
     */
    override operator fun invoke(playEvent: PlayerEvent): ObservableSource<Status> =
        Observable.interval(1L, TimeUnit.SECONDS).take(5L)
            .map(ProgressToStreamMediaMapper(playEvent))
}
