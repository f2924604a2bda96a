/*
 * Turns loaded playback data into an auto-play configuration. Each read of the getter builds a new
 * chain over the loader's states: it skips non-Success states, takes the first Success, pulls its
 * play URL and wraps it in an AutoPlayConfiguration with both flags true.
 */
package app.detail.preview

import app.callback.AutoPlayConfigSource
import app.callback.AutoPlayConfiguration
import app.playback.Playback2
import app.playback3.PlaybackInitDataLoader
import io.reactivex.Maybe
import playback.preplay.PlaybackState

class PlaybackInitRequestProvider(
    private val playbackTypeWithData: Playback2,
    private val playbackInitDataLoader: PlaybackInitDataLoader
) :
    AutoPlayConfigSource {

    /**
     * If the states end with no Success, the Maybe completes empty; the cast cannot fail because
     * the filter passes only Success.
     */
    override val autoPlayConfig: Maybe<AutoPlayConfiguration>
        get() = playbackInitDataLoader.loadPlayback(playbackTypeWithData)
            .filter(PlaybackEventFilter::test)
            .firstElement()
            .cast(PlaybackState.Success::class.java)
            .map(PlayUrlExtractor::map)
            .map(PlaybackRequestFactory::map)

    private object PlaybackRequestFactory {
        fun map(it: String): AutoPlayConfiguration = AutoPlayConfiguration(it, true, true)
    }

    private object PlayUrlExtractor {
        fun map(it: PlaybackState.Success): String =
            it.playbackData.playbackInfo.playbackSource.playURL
    }

    private object PlaybackEventFilter {
        fun test(it: PlaybackState): Boolean = it is PlaybackState.Success
    }
}
