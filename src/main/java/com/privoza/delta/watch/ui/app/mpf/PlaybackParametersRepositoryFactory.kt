/*
 * Chooses and builds the playback-parameters repository for a watch screen from a
 * WatchConfiguration. A Playback configuration gets a DefaultMpfPlaybackParametersRepository whose
 * adapter holds an online adapter and an offline adapter. A Video configuration gets a
 * VideoParametersRepository that uses the metadata loader and a provider of loader configuration
 * builders. Both branches share the same injected builder factory and feature flag reader. Each
 * call builds new repository and adapter instances, and nothing is kept between calls.
 */
package com.privoza.delta.watch.ui.app.mpf

import com.privoza.delta.common.inject.ActivityNode
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.offlinevideo.OfflineVideoRepository
import com.privoza.delta.videoplayer.mpf.DefaultMpfPlaybackParametersAdapter
import com.privoza.delta.videoplayer.mpf.DefaultMpfPlaybackParametersRepository
import com.privoza.delta.videoplayer.mpf.DefaultPlayerFragmentParametersBuilderFactory
import com.privoza.delta.videoplayer.mpf.MpfPlaybackParametersRepository
import com.privoza.delta.videoplayer.mpf.OfflinePlaybackParametersAdapter
import com.privoza.delta.videoplayer.mpf.OnlinePlaybackParametersAdapter
import com.privoza.delta.videoplayer.mpf.StreamMediaAdapter
import com.privoza.delta.videoplayer.mpf.VideoParametersRepository
import com.privoza.delta.watch.R
import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import javax.inject.Inject
import javax.inject.Provider

/**
 * configurationBuilder is injected as a Provider, so the video repository can ask for builders
 * when it needs them rather than receive one at construction.
 */
class PlaybackParametersRepositoryFactory @Inject constructor(
    private val parametersBuilderFactory: DefaultPlayerFragmentParametersBuilderFactory,
    private val streamMediaAdapter: StreamMediaAdapter,
    private val mediaLoader: ParcelableMediaMetadataLoader,
    private val offlineVideoRepository: OfflineVideoRepository,
    private val activityNode: ActivityNode,
    private val featureFlagReader: FeatureFlagReader,
    private val configurationBuilder: Provider<MediaMetadataLoaderConfiguration.Builder>
) {

    /**
     * The online adapter looks up the ad learn-more view on the activity when this runs, so the
     * layout that holds that id must already be set on the activity before create is called.
     */
    fun create(configuration: WatchConfiguration): MpfPlaybackParametersRepository {
        // The when is used as an expression with no else branch, so every WatchConfiguration
        // subtype needs its own branch here. A Playback with null data falls back to
        // PlaybackTypeWithData.Empty instead of failing.
        return when (configuration) {
            is WatchConfiguration.Playback -> DefaultMpfPlaybackParametersRepository(
                playback = configuration.data ?: PlaybackTypeWithData.Empty,
                isAutoPlay = configuration.isAutoPlay,
                isLocalClip = configuration.isFoxLocalChannelContent,
                mpfPlaybackParametersAdapter = DefaultMpfPlaybackParametersAdapter(
                    onlineAdapter = OnlinePlaybackParametersAdapter(
                        parametersBuilderFactory = parametersBuilderFactory,
                        streamMediaAdapter = streamMediaAdapter,
                        mpfAdLearnMoreView = activityNode.activity.findViewById(R.id.mpfAdLearnMoreView),
                        featureFlagReader = featureFlagReader
                    ),
                    offlineAdapter = OfflinePlaybackParametersAdapter(
                        parametersBuilderFactory = parametersBuilderFactory,
                        offlineVideoRepository = offlineVideoRepository,
                        featureFlagReader = featureFlagReader
                    )
                )
            )
            is WatchConfiguration.Video -> VideoParametersRepository(
                video = configuration.video,
                isAutoPlay = configuration.isAutoPlay,
                isLocalClip = configuration.isFoxLocalChannelContent,
                mediaLoader = mediaLoader,
                parametersBuilderFactory = parametersBuilderFactory,
                featureFlagReader = featureFlagReader,
                configurationBuilder = configurationBuilder
            )
        }
    }
}
