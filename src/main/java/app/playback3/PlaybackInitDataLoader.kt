/*
 * Turns a playback request into a stream of states: Loading first, then one Success or Error for
 * each item from the stream source. For each item, a preplay response is fetched using its preplay
 * URL and copied into it, and the item is then checked field by field. Work runs on the io
 * scheduler, and results arrive on the ui scheduler.
 */
package app.playback3

import android.content.Context
import app.coroutine.RxSchedulerProvider
import com.privoza.delta.common.scheduler.SchedulerProvider
import app.playback.PlaybackType
import app.playback.preplay.PlaybackResponseRepository
import app.playback.preplay.PreplayModule
import io.reactivex.Flowable
import playback.preplay.PlaybackInitData
import playback.preplay.PlaybackState
import playback.preplay.PlayerDataStream

class PlaybackInitDataLoader(
    private val preplayResponseRepository: PlaybackResponseRepository,
    private val schedulers: SchedulerProvider,
    private val preplayUrlRepository: PlaybackStreamSource
) {

    /**
     * Checks fields in a fixed order and reports only the first null one; for example, an item
     * missing both bookmark and blackout yields an Error naming bookmark. Success is emitted only
     * when all six are set.
     */
    private fun Flowable<PlayerDataStream.VideoItemRequiredPlayerDataStream>.assembleInitResult(): Flowable<PlaybackState> {
        return map {
            when {
                it.bookmark == null -> {
                    missingFieldFailure(it.playbackType, "bookmark", it)
                }
                it.resumeAllowed == null -> {
                    missingFieldFailure(it.playbackType, "resumeAllowed", it)
                }
                it.playerConfig == null -> {
                    missingFieldFailure(it.playbackType, "playerConfig", it)
                }
                it.preplayUrl == null -> {
                    missingFieldFailure(it.playbackType, "preplayUrl", it)
                }
                it.blackout == null -> {
                    missingFieldFailure(it.playbackType, "blackout", it)
                }
                it.preplayResponse == null -> {
                    missingFieldFailure(it.playbackType, "preplayResponse", it)
                }
                else -> PlaybackState.Success(
                    PlaybackInitData(
                        playbackType = it.playbackType,
                        videoItem = it.videoItem,
                        bookmark = it.bookmark,
                        resumeAllowed = it.resumeAllowed,
                        playerConfig = it.playerConfig,
                        preplayUrl = it.preplayUrl,
                        blackout = it.blackout,
                        preplayResponse = it.preplayResponse
                    )
                )
            }
        }
    }

    private fun Flowable<PlayerDataStream.VideoItemRequiredPlayerDataStream>.attachPreplayUrl(): Flowable<PlayerDataStream.VideoItemRequiredPlayerDataStream> {
        // flatMapSingle runs fetches concurrently, so responses for items emitted close together
        // may arrive out of order; a failed fetch ends the whole stream with an error.
        return flatMapSingle {
            preplayResponseRepository.fetchResponse(it.preplayUrl)
                .map { preplayResponse ->
                    it.copy(preplayResponse = preplayResponse)
                }
        }
    }

    fun loadPlayback(playbackType: PlaybackType): Flowable<PlaybackState> =
        preplayUrlRepository.streamFor(playbackType)
            .attachPreplayUrl()
            .assembleInitResult()
            .startWith(PlaybackState.Loading(playbackType))
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())

    /**
     * The message names the missing field and includes the whole item's toString.
     */
    private fun missingFieldFailure(
        playbackType: PlaybackType,
        fieldName: String,
        item: Any
    ): PlaybackState = PlaybackState.Error(
        playbackType, IllegalStateException("No $fieldName has been set for $item")
    )

    class Factory {
        fun create(context: Context): PlaybackInitDataLoader {
            val schedulers = RxSchedulerProvider
            val preplayModule = PreplayModule(context.applicationContext)
            // Shares the process-wide stream source held by PreplayUrlRepositoryHolder, creating
            // it on first use.
            val preplayUrlRepository = PreplayUrlRepositoryHolder.init(context).preplayUrlRepository
            val playbackRepository: PlaybackResponseRepository by preplayModule
            return PlaybackInitDataLoader(
                playbackRepository,
                schedulers,
                preplayUrlRepository
            )
        }
    }

    /**
     * Any two instances of this exact class compare equal and share one hash; the injected
     * repositories and schedulers play no part.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other?.javaClass != PlaybackInitDataLoader::class.java -> false
        else -> true
    }

    override fun hashCode(): Int {
        return PlaybackInitDataLoader::class.java.hashCode()
    }
}
