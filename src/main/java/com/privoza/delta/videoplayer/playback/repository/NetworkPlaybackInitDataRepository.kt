/*
 * Loads playback init data for a playback type and publishes each result through a relay, which
 * callers observe as a Flowable. Each new request disposes the previous one, so a stale result is
 * not emitted after a newer request starts. Load failures become Error results, so the relay
 * itself never errors.
 */
package com.privoza.delta.videoplayer.playback.repository

import android.content.Context
import com.privoza.delta.videoplayer.playback.model.PlaybackInitResult
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

class NetworkPlaybackInitDataRepository(private val playbackInitDataLoader: PlaybackInitDataLoader) : PlaybackInitDataRepository {

    class Factory {
        private val playbackInitDataLoaderFactory = PlaybackInitDataLoader.Factory()

        fun newInstance(context: Context): NetworkPlaybackInitDataRepository {
            return NetworkPlaybackInitDataRepository(
                    playbackInitDataLoaderFactory.newInstance(context)
            )
        }
    }

    /**
     * Starts already disposed, so the first request's dispose call does nothing.
     */
    private var disposable: Disposable = Disposables.disposed()

    private val playbackResult = PublishRelay.create<PlaybackInitResult>()

    /**
     * The relay sends only to current subscribers; results emitted before subscribing are not
     * replayed. BUFFER holds items for slow subscribers.
     */
    override val playbackResultFlowable: Flowable<PlaybackInitResult> = playbackResult.toFlowable(BackpressureStrategy.BUFFER)
            .onErrorReturn { PlaybackInitResult.Error(null, it) }

    override fun startOnlineVideoRequest(playbackType: PlaybackTypeWithData) {
        disposable.dispose()
        disposable = playbackInitDataLoader.fetchPlaybackInitResult(playbackType)
                .onErrorReturn {
                    PlaybackInitResult.Error(playbackType, it)
                }
                .subscribe(playbackResult::accept)
    }
}
