/*
 * Republishes the latest load's results on one shared relay, so observers of playbackResultFlow
 * keep a single subscription across loads. Each load disposes the previous subscription first, so
 * only the newest request's states reach the relay.
 */
package app.playback3

import android.content.Context
import app.playback.PlaybackType
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import playback.preplay.PlaybackState

class PlaybackInitDataRepository(
    private val playbackInitDataLoader: PlaybackInitDataLoader
) : PlaybackInitDataSource {
    private var disposable: Disposable = Disposables.disposed()
    private val playbackResult: PublishRelay<PlaybackState> = PublishRelay.create()

    override val playbackResultFlow: Flowable<PlaybackState> =
        playbackResult.toFlowable(BackpressureStrategy.BUFFER).onErrorReturn {
            PlaybackState.Error(
                null,
                it
            )
        }

    override fun load(playbackType: PlaybackType) {
        disposable.dispose()
        with(
            playbackInitDataLoader
                .loadPlayback(playbackType)
                .onErrorReturn {
                    PlaybackState.Error(
                        playbackType,
                        it
                    )
                }
        ) {
            // Keeps the handle so the next load can cancel this one.
            disposable = subscribe(playbackResult::accept)
        }
    }

    class Factory {
        private val loaderFactory: PlaybackInitDataLoader.Factory =
            PlaybackInitDataLoader.Factory()

        fun create(context: Context): PlaybackInitDataRepository =
            PlaybackInitDataRepository(loaderFactory.create(context))
    }
}
