/*
 * Turns navigation parameters into a loader for the player. Entity navigation gets a
 * BoundPlaybackParameters whose selector holds two adapters: an online one tied to the activity's
 * ad learn-more view, and an offline one backed by the offline manager. Video navigation gets a
 * VideoMpfParametersFetcher that loads media metadata through the parcelable loader. Both branches
 * share the same parameters builder factory and feature flag reader. Both pass the autoplay flag
 * through as continuous and the muted flag as localClip.
 */
package app.mpf.di

import android.content.Context
import com.privoza.delta.common.inject.ActivityNode
import app.download.model.OfflineManager
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import app.playback.Playback2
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
import com.valroto.android.video.player.loaders.MediaMetadataLoader
import com.valroto.android.video.playback.player.ext.mobile.views.FoxDevicePlayerAdLearnMoreView
import javax.inject.Provider

class MpfPlayerFactory(
    private val parametersBuilderFactory: PlayerParametersBuilderFactory,
    private val streamMediaAdapter: AssetRequester,
    private val mediaLoader: ParcelableMediaMetadataLoader,
    private val offlineVideoRepository: OfflineManager,
    private val activityNode: ActivityNode,
    private val featureFlagReader: FeatureFlagReader,
    private val configurationBuilder: Provider<MediaMetadataLoader.Configuration>,
    private val context: Context
) {

    /**
     * The when is used as a value without an else, so it must cover every NavigationParams
     * subtype; adding a subtype stops this compiling until a branch is added.
     */
    fun createPlayer(configuration: NavigationParams): CallbackLoader {
        return when (configuration) {
            is NavigationParams.EntityParams -> {
                // A new selector and new adapters are built on each call, and the ad view is
                // looked up in the activity node at that moment rather than cached.
                val streamParamsAdapter = OnlineOfflineAdapterSelector(
                    onlineAdapter = AdLearnMorePlayerAdapter(
                        parametersBuilderFactory, streamMediaAdapter,
                        activityNode.findViewById<FoxDevicePlayerAdLearnMoreView>(ResourceIds.mpfAdLearnMoreView),
                        featureFlagReader
                    ),
                    offlineAdapter = AssetPlayerParametersAdapter(
                        parametersBuilderFactory,
                        offlineVideoRepository, featureFlagReader
                    )
                )
                // A missing entity falls back to Playback2.NullPlayback instead of passing null
                // on.
                BoundPlaybackParameters(
                    playback = configuration.entity ?: Playback2.NullPlayback,
                    continuous = configuration.isAutoplay,
                    localClip = configuration.isMuted,
                    mpfPlaybackParametersAdapter = streamParamsAdapter,
                )
            }
            is NavigationParams.VideoParams -> {
                // Unlike the entity branch, this branch needs the metadata loader, the
                // configuration provider and the context, and has no offline adapter.
                val videoSelector = configuration.video
                VideoMpfParametersFetcher(
                    video = videoSelector,
                    continuous = configuration.isAutoplay,
                    localClip = configuration.isMuted,
                    mediaLoader = mediaLoader,
                    parametersBuilderFactory = parametersBuilderFactory,
                    featureFlagReader = featureFlagReader,
                    configurationBuilder = configurationBuilder,
                    context = context,
                )
            }
        }
    }
}
