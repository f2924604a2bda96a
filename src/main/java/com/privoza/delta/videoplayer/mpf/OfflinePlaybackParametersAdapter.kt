/*
 * Builds player fragment parameters for playing a downloaded asset. adapt calls
 * fetchOfflineStreamMedia, which loads the asset by id from the repository, rebuilds the playback
 * data around the asset's local address, builds a StreamMedia from both, and fails if that media
 * has no player screen URL. The resulting builder gets fixed UI flags and a loader that returns
 * the same StreamMedia without any further lookup. The caller's configure lambda runs last, and
 * then the parameters are built.
 */
package com.privoza.delta.videoplayer.mpf

import android.content.Context
import android.os.Parcel
import android.util.Log
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.offlinevideo.Asset
import com.privoza.delta.offlinevideo.FileAsset
import com.privoza.delta.offlinevideo.OfflineVideoRepository
import com.privoza.delta.offlinevideo.SegmentedAsset
import com.valroto.android.video.player.DefaultPlayerFragmentParameters
import com.valroto.android.video.player.args.ParcelableMediaPlaybackLoader
import com.valroto.android.video.player.args.ParcelableStreamMedia
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.loaders.MediaPlaybackLoader
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import com.valroto.playbacktypemodels.PlaybackTypeWithData.OnDemand.OnDemandResumeDownload
import com.valroto.playbacktypemodels.PlaybackTypeWithData.OnDemand.OnDemandWatchDownload
import io.reactivex.Single
import java.net.MalformedURLException

class OfflinePlaybackParametersAdapter(
    private val parametersBuilderFactory: DefaultPlayerFragmentParametersBuilderFactory,
    private val offlineVideoRepository: OfflineVideoRepository,
    private val featureFlagReader: FeatureFlagReader
) : MpfPlaybackParametersAdapter {

    /**
     * The work runs inside map, so the background-audio flag is read when the media is emitted.
     * configure runs after every fixed setting, so a caller can override any of them.
     */
    override fun adapt(
        playback: PlaybackTypeWithData,
        isAutoPlay: Boolean,
        isLocalClip: Boolean,
        configure: (DefaultPlayerFragmentParameters.Builder) -> Unit
    ): Single<DefaultPlayerFragmentParameters> = fetchOfflineStreamMedia(playback)
        .map { streamMedia ->
            parametersBuilderFactory.create(streamMedia, isAutoPlay, isLocalClip)
                .showAudioOnlySwitch(featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_BACKGROUND_AUDIO))
                .showCastButton(false)
                .showFullScreenButton(true)
                .handleOrientation(false)
                .startWithDebugInfo(false)
                .setMediaPlaybackLoader(object : ParcelableMediaPlaybackLoader() {
                    // Returns 0, so the parcel holds no file descriptors. The loader keeps no
                    // state, which is why writeToParcel writes nothing and a recreated copy
                    // behaves the same.
                    override fun describeContents(): Int = 0

                    override fun writeToParcel(dest: Parcel, flags: Int) {
                        // Nothing to parcel
                    }

                    // The context is ignored and the call goes to the overload below.
                    override fun loadMediaPlayback(
                        context: Context,
                        streamMedia: StreamMedia,
                        fromRestart: Boolean,
                        mediaPlaybackLoadCompleteListener: MediaPlaybackLoader.OnMediaPlaybackLoadCompleteListener
                    ) = loadMediaPlayback(streamMedia, fromRestart, mediaPlaybackLoadCompleteListener)

                    override fun loadMediaPlayback(
                        streamMedia: StreamMedia,
                        fromRestart: Boolean,
                        mediaPlaybackLoadCompleteListener: MediaPlaybackLoader.OnMediaPlaybackLoadCompleteListener
                    ) {
                        // Success is reported at once, with no lookup. A null playerScreenUrl is
                        // passed on as an empty string, and the remaining arguments are fixed as
                        // null or false.
                        mediaPlaybackLoadCompleteListener.onMediaPlaybackLoadSuccess(
                            streamMedia, // Keeps the StreamMedia we already have
                            streamMedia.trackingData,
                            null,
                            streamMedia.playerScreenUrl.orEmpty(),
                            null,
                            null,
                            null,
                            false
                        )
                    }
                })
                .also { configure(it) }
                .build()
        }

    /**
     * Fetches StreamMedia model for offline (i.e. download) playback
     *
     * @param playback - Playback of a downloaded asset
     * @return Single emitting the StreamMedia, or an error if it has no player screen URL
     */
    private fun fetchOfflineStreamMedia(playback: PlaybackTypeWithData): Single<StreamMedia> = Single.create { emitter ->
        val offlinePlaybackAsset = getOfflinePlaybackAsset(playback, offlineVideoRepository)
        // This step must follow the asset lookup, because the rebuilt data takes its address from
        // the asset. The StreamMedia then reads its player screen URL from this rebuilt data and
        // not from the incoming playback.
        val offlinePlaybackData = adaptOfflinePlaybackTypeWithData(offlinePlaybackAsset, playback)
        val streamMedia = adaptAssetForOfflinePlayback(offlinePlaybackAsset, offlinePlaybackData).build()

        // A null or empty URL ends the Single with an error and nothing is emitted. For example, a
        // playback type other than the two download types gets a builder with no URL set from the
        // else branch below, so it fails here.
        if (streamMedia.playerScreenUrl.isNullOrEmpty()) {
            emitter.onError(IllegalStateException("Loading playback StreamMetadata failed"))
        } else {
            emitter.onSuccess(streamMedia)
        }
    }

    /**
     * Only the two download types carry an asset id. Every other type gives a null asset, and no
     * repository call is made for it.
     */
    private fun getOfflinePlaybackAsset(
        offlinePlaybackData: PlaybackTypeWithData?,
        offlineVideoRepository: OfflineVideoRepository
    ): Asset? = when (offlinePlaybackData) {
        is OnDemandWatchDownload -> offlineVideoRepository.getByAssetId(offlinePlaybackData.assetId)
        is OnDemandResumeDownload -> offlineVideoRepository.getByAssetId(offlinePlaybackData.assetId)
        else -> null
    }

    private fun adaptAssetForOfflinePlayback(
        offlinePlaybackAsset: Asset?,
        offlinePlaybackData: PlaybackTypeWithData?
    ): ParcelableStreamMedia.Builder {

        val streamMediaBuilderWithData = ParcelableStreamMedia
            .Builder(StreamMedia.MediaType.VideoOnDemand, "")

        // When there is no asset, the media gets only a URL, taken from the playback data, and no
        // title, description or duration.
        if (offlinePlaybackAsset == null) {
            return streamMediaBuilderWithData
                .setPlayerScreenUrl(offlinePlaybackData?.preferredPlayerScreenUrl)
        }

        // If the metadata has no playerScreenVideoItem, the three text fields stay null and the
        // duration falls back to 0.
        val seriesName = offlinePlaybackAsset.metaData.playerScreenVideoItem?.seriesName
        val episodeName = offlinePlaybackAsset.metaData.playerScreenVideoItem?.name
        val episodeDescription = offlinePlaybackAsset.metaData.playerScreenVideoItem?.description
        // the player's content ticks work out the percent watched from it (0 gives NaN at the start)
        val durationInSeconds = offlinePlaybackAsset.metaData.playerScreenVideoItem?.durationInSeconds?.toLong() ?: 0L

        // The two download branches set the same fields and both enable scrubbing. Only the resume
        // branch also sets a start position from resumePosition.
        return when (offlinePlaybackData) {
            is PlaybackTypeWithData.OnDemand.OnDemandWatchDownload -> streamMediaBuilderWithData
                .setPlayerScreenUrl(offlinePlaybackData.preferredPlayerScreenUrl)
                .setSeriesName(seriesName)
                .setName(episodeName)
                .setDescription(episodeDescription)
                .setDurationInSeconds(durationInSeconds)
                .setIsScrubbingEnabled(true)

            is PlaybackTypeWithData.OnDemand.OnDemandResumeDownload -> streamMediaBuilderWithData
                .setPlayerScreenUrl(offlinePlaybackData.preferredPlayerScreenUrl)
                .setSeriesName(seriesName)
                .setName(episodeName)
                .setDescription(episodeDescription)
                .setDurationInSeconds(durationInSeconds)
                .setContentPosition(offlinePlaybackData.resumePosition)
                .setIsScrubbingEnabled(true)

            else -> streamMediaBuilderWithData
        }
    }

    /**
     * Each download type is swapped for a new instance of the same type that carries the local URL
     * and the asset's id. With a null asset the id becomes an empty string and the URL null. Other
     * types come back unchanged.
     */
    private fun adaptOfflinePlaybackTypeWithData(
        offlinePlaybackAsset: Asset?,
        offlinePlaybackData: PlaybackTypeWithData?
    ): PlaybackTypeWithData? {
        var offlineStreamMediaBuilderWithData = offlinePlaybackData
        val offlinePlaybackUrl = getOfflinePlaybackUrl(offlinePlaybackAsset)
        val assetId = offlinePlaybackAsset?.assetId.orEmpty()

        when (offlinePlaybackData) {
            is OnDemandWatchDownload -> {
                offlineStreamMediaBuilderWithData = OnDemandWatchDownload(offlinePlaybackUrl, assetId)
            }
            is OnDemandResumeDownload -> {
                offlineStreamMediaBuilderWithData = OnDemandResumeDownload(
                    offlinePlaybackUrl, assetId, offlinePlaybackData.resumePosition
                )
            }
            else -> {}
        }

        return offlineStreamMediaBuilderWithData
    }

    /**
     * Only HLS segmented assets and file assets give an address. A segmented asset of any other
     * file type gives null.
     */
    private fun getOfflinePlaybackUrl(offlinePlaybackAsset: Asset?): String? = when (offlinePlaybackAsset) {
        is SegmentedAsset -> when (offlinePlaybackAsset.fileType) {
            SegmentedAsset.FileType.HLS -> {
                // Reading the playlist can throw MalformedURLException. The exception is caught
                // and logged, and null is returned, so the failure does not leave this method.
                try {
                    offlinePlaybackAsset.playlist.toString()
                } catch (e: MalformedURLException) {
                    Log.w("MPF_OfflinePlayback", "There was an issue with the URL -> " + e.message)
                    null
                }
            }
            else -> null
        }
        is FileAsset -> offlinePlaybackAsset.filePath
        else -> null
    }
}
