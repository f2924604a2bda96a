package app.mpf.di

import android.content.Context
import app.di6.ActivityNode
import app.download.model.OfflineManager
import app.flags.FeatureFlagReader
import app.playback.Playback
import app.resources10.ResourceIds
import com.privoza.delta.videoplayer.mpf.AdLearnMorePlayerAdapter
import com.privoza.delta.videoplayer.mpf.AssetPlayerParametersAdapter
import com.privoza.delta.videoplayer.mpf.AssetRequester
import com.privoza.delta.videoplayer.mpf.BoundPlaybackParameters
import com.privoza.delta.videoplayer.mpf.CallbackLoader
import com.privoza.delta.videoplayer.mpf.OnlineOfflineAdapterSelector
import com.privoza.delta.videoplayer.mpf.PlayerParametersBuilderFactory
import com.privoza.delta.videoplayer.mpf.VideoMpfParametersFetcher
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader
import com.valroto.android.video.playback.player.ext.mobile.views.FoxDevicePlayerAdLearnMoreView
import javax.inject.Provider

class MpfPlayerFactory(
    private val parametersBuilderFactory: PlayerParametersBuilderFactory,
    private val streamMediaAdapter: AssetRequester,
    private val mediaLoader: ParcelableMediaMetadataLoader,
    private val offlineVideoRepository: OfflineManager,
    private val activityNode: ActivityNode,
    private val featureFlagReader: FeatureFlagReader,
    private val configurationBuilder: Provider<DeltaConfiguration.Builder>,
    private val context: Context
) {

    /**
     * The when is exhaustive over the two parameter kinds, so adding another kind requires a
     * branch here.
     */
    fun createPlayer(configuration: NavigationParams): CallbackLoader {
        return when (configuration) {
            is NavigationParams.EntityParams -> {
                // Both adapters are built up front; the selector decides per playback whether the
                // online or offline one is used.
                val streamParamsAdapter = OnlineOfflineAdapterSelector(
                    online = AdLearnMorePlayerAdapter(
                        parametersBuilderFactory, streamMediaAdapter,
                        activityNode.activity.findViewById<FoxDevicePlayerAdLearnMoreView>(ResourceIds.mpfAdLearnMoreView),
                        featureFlagReader
                    ),
                    offline = AssetPlayerParametersAdapter(
                        parametersBuilderFactory,
                        offlineVideoRepository, featureFlagReader
                    )
                )
                BoundPlaybackParameters(
                    playback = configuration.entity ?: Playback.NullPlayback,
                    autoplay = configuration.isAutoplay,
                    muted = configuration.isMuted,
                    adapter = streamParamsAdapter,
                )
            }
            is NavigationParams.VideoParams -> {
                // Video parameters carry their own loader and configuration builder, unlike entity
                // playback which goes through adapters.
                val videoSelector = configuration.video
                VideoMpfParametersFetcher(
                    video = videoSelector,
                    autoplay = configuration.isAutoplay,
                    muted = configuration.isMuted,
                    mediaLoader = mediaLoader,
                    builderFactory = parametersBuilderFactory,
                    featureFlagReader = featureFlagReader,
                    configurationBuilder = configurationBuilder,
                    context = context,
                )
            }
        }
    }
}
