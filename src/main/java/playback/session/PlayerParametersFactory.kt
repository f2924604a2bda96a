/*
 * Builds the player fragment parameters for one item session. A configuration taken from the
 * injected provider is filled with the session's video item, and the metadata loader turns it into
 * a Single of stream media. Each loaded media goes through the parameters builder with the
 * session's live and restricted flags plus fixed UI switches. Only the audio-only switch depends
 * on runtime state: the background-audio feature flag, read when the metadata emits.
 */
package playback.session

import android.content.Context
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.videoplayer.mpf.PlayerParametersBuilderFactory
import com.privoza.delta.videoplayer.mpf.applyVideoToConfiguration
import com.privoza.delta.videoplayer.mpf.createMetadataSingle
import com.valroto.android.video.player.DefaultPlayerFragmentParameters
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.loaders.MediaMetadataLoader
import io.reactivex.Single
import javax.inject.Provider
import playback.session.PlaybackSession.ItemSession

/**
 * Fetches player parameters for a video session.
 *
 * Metadata is loaded through the [MediaMetadataLoader].
 */
class PlayerParametersFactory(
    private val mediaLoader: ParcelableMediaMetadataLoader,
    private val parametersBuilderFactory: PlayerParametersBuilderFactory,
    private val featureFlagReader: FeatureFlagReader,
    private val configurationBuilder: Provider<MediaMetadataLoader.Configuration>,
    private val context: Context
) {

    /**
     * The configuration is built right away when fetch is called, while the flag lookup and
     * builder run only when the metadata Single emits; a loader error passes to the subscriber
     * untouched because map handles success only.
     */
    fun fetch(videoSession: ItemSession): Single<DefaultPlayerFragmentParameters> {
        // The provider is queried on every call, so the video item is applied to a configuration
        // obtained at call time.
        val configuration = configurationBuilder.get().applyVideoToConfiguration(videoSession.videoItem)

        return mediaLoader.createMetadataSingle(context, configuration)
            .map { streamMedia: StreamMedia ->
                parametersBuilderFactory.buildParameters(
                    media = streamMedia,
                    isLive = videoSession.playbackOptions.isLive,
                    isRestricted = videoSession.playbackOptions.isRestrictedContent
                )
                    .showAudioOnlySwitch(featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_BACKGROUND_AUDIO))
                    .showCastButton(true)
                    .showFullScreenButton(true)
                    .handleOrientation(false)
                    .startWithDebugInfo(false)
                    .build()
            }
    }
}
