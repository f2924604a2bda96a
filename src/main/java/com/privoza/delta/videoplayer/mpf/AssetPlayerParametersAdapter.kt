/*
 * Builds player fragment parameters for content held by the OfflineManager and played from a local
 * file path or playlist. createPlaybackSingle looks up the stored asset, derives its local stream
 * URL, rebuilds the playback with that URL and fills stream media from the asset's metadata.
 * loadAsset maps that media into parameters whose playback loader reports success at once without
 * fetching anything. The Single fails when no player screen URL results, and the caller's
 * configure callback runs just before build.
 */
package com.privoza.delta.videoplayer.mpf

import android.content.Context
import android.os.Parcel
import android.util.Log
import app.download.model.OfflineManager
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import app.playback.Playback2
import com.privoza.delta.offlinevideo.Asset
import com.privoza.delta.offlinevideo.SegmentedAsset
import com.privoza.delta.offlinevideo.FileAsset
import com.valroto.android.video.player.DefaultPlayerFragmentParameters
import com.valroto.android.video.player.args.ParcelableMediaPlaybackLoader
import com.valroto.android.video.player.args.ParcelableStreamMedia
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.loaders.MediaPlaybackLoader
import java.net.MalformedURLException
import io.reactivex.Single

internal class AssetPlayerParametersAdapter(
    private val parametersBuilderFactory: PlayerParametersBuilderFactory,
    private val offlineVideoRepository: OfflineManager,
    private val featureFlagReader: FeatureFlagReader
) : AssetLoader {

    override fun loadAsset(
        playback: Playback2,
        autoPlay: Boolean,
        startMuted: Boolean,
        configure: (DefaultPlayerFragmentParameters.Builder) -> Unit
    ): Single<DefaultPlayerFragmentParameters> =
        createPlaybackSingle(playback)
            .map { streamMedia ->
                val intent = parametersBuilderFactory.buildParameters(streamMedia, autoPlay, startMuted)
                    .showAudioOnlySwitch(featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_BACKGROUND_AUDIO))
                    .showCastButton(false)
                    .showFullScreenButton(true)
                    .handleOrientation(false)
                    .startWithDebugInfo(false)
                    .setMediaPlaybackLoader(
                        // Offline playback needs no remote lookup: the stream media already holds the local URL
                        object : ParcelableMediaPlaybackLoader() {
                            // Completes synchronously with the given stream media, its tracking
                            // data and its player screen URL, using an empty string when that URL
                            // is null; every other argument is null or false.
                            override fun loadMediaPlayback(
                                streamMedia: StreamMedia,
                                autoPlay: Boolean,
                                mediaPlaybackLoadCompleteListener: MediaPlaybackLoader.OnMediaPlaybackLoadCompleteListener
                            ) {
                                mediaPlaybackLoadCompleteListener.onMediaPlaybackLoadSuccess(
                                    streamMedia, streamMedia.trackingData,
                                    null, streamMedia.playerScreenUrl ?: "",
                                    null,
                                    null, null, false
                                )
                            }

                            // The context is not needed, so this overload delegates to the one
                            // above.
                            override fun loadMediaPlayback(
                                context: Context,
                                streamMedia: StreamMedia,
                                autoPlay: Boolean,
                                mediaPlaybackLoadCompleteListener: MediaPlaybackLoader.OnMediaPlaybackLoadCompleteListener
                            ) {
                                loadMediaPlayback(streamMedia, autoPlay, mediaPlaybackLoadCompleteListener)
                            }

                            // Zero declares that the parcelled form holds no file descriptors.
                            override fun describeContents(): Int {
                                return 0
                            }

                            override fun writeToParcel(dest: Parcel, flags: Int) {
                            }
                        }
                    )

                // Runs after the defaults above, so anything the callback sets wins.
                configure(intent)

                intent.build()
            }

    /**
     * Single.create is cold, so the lookup runs on each subscription, and RxJava routes exceptions
     * thrown inside the block to onError.
     */
    private fun createPlaybackSingle(playback: Playback2): Single<ParcelableStreamMedia> =
        Single.create { emitter ->
            val asset = userFacingAssetFromPlayback(playback, offlineVideoRepository)
            val resolvedPlayback = resolvePlayback(asset, playback)
            // The asset is looked up with the original playback, but the media is built from the
            // resolved one, which carries the local URL.
            val state = buildMediaBuilder(asset, resolvedPlayback).build()

            // Whichever path produced the media, a null or empty player screen URL fails the
            // Single with IllegalStateException instead of reaching the player.
            if (state.getPlayerScreenUrl().isNullOrEmpty()) {
                emitter.onError(IllegalStateException("Loading playback StreamMetadata failed"))
            } else {
                emitter.onSuccess(state)
            }
        }

    private fun buildMediaBuilder(
        asset: Asset?,
        playback: Playback2?
    ): ParcelableStreamMedia.Builder {
        val builder = ParcelableStreamMedia.Builder(StreamMedia.MediaType.VideoOnDemand, "")
        // Without a stored asset, only the playback's own URL is carried over, with no titles or
        // position.
        if(asset == null) {
            return builder
                .setPlayerScreenUrl(playback?.playbackUrl)
        }

        val seriesName = asset.metaData.playerScreenVideoItem?.seriesName
        val name = asset.metaData.playerScreenVideoItem?.name
        val description = asset.metaData.playerScreenVideoItem?.description

        // Both download variants copy the asset's titles and enable scrubbing, and the resume
        // variant also starts at its saved position. Any other playback gets a bare builder with
        // no URL.
        return when (playback) {
            is Playback2.OnDemandPlayback.OnDemandWatchDownload -> builder
                .setPlayerScreenUrl(playback.playerScreenUrl)
                .setSeriesName(seriesName)
                .setName(name)
                .setDescription(description)
                .setIsScrubbingEnabled(true)
            is Playback2.OnDemandPlayback.OnDemandResumeDownload -> builder
                .setPlayerScreenUrl(playback.playerScreenUrl)
                .setSeriesName(seriesName)
                .setName(name)
                .setDescription(description)
                .setContentPosition(playback.resumePosition)
                .setIsScrubbingEnabled(true)
            else -> builder
        }

    }

    /**
     * Rebuilds the download variants with the asset's local URL and ID and keeps the resume
     * position. With no asset the ID becomes empty and the URL null, and other playbacks pass
     * through unchanged.
     */
    private fun resolvePlayback(asset: Asset?, playback: Playback2): Playback2 {

        val url = resolveStreamUrl(asset)
        val assetId = asset?.assetId.orEmpty()

        return when (playback) {
            is Playback2.OnDemandPlayback.OnDemandWatchDownload -> Playback2.OnDemandPlayback.OnDemandWatchDownload(url, assetId)
            is Playback2.OnDemandPlayback.OnDemandResumeDownload -> Playback2.OnDemandPlayback.OnDemandResumeDownload(url, assetId, playback.resumePosition)
            else -> playback
        }
    }

    /**
     * Only the two download variants carry an asset ID to look up; every other playback yields no
     * stored asset.
     */
    private fun userFacingAssetFromPlayback(
        playback: Playback2,
        repository: OfflineManager
    ): Asset? {
        return when (playback) {
            is Playback2.OnDemandPlayback.OnDemandWatchDownload -> repository.getAsset(playback.assetId)
            is Playback2.OnDemandPlayback.OnDemandResumeDownload -> repository.getAsset(playback.assetId)
            else -> null
        }
    }

    /**
     * An HLS segmented asset yields its playlist location and a file asset its file path. Non-HLS
     * segmented assets, other asset kinds and null all yield null.
     */
    private fun resolveStreamUrl(asset: Asset?): String? {
        if (asset is SegmentedAsset) {
            if (asset.fileType != SegmentedAsset.FileType.HLS) {
                return null
            }

            // A MalformedURLException from the playlist is logged and then falls through to the
            // null return.
            try {
                return asset.playlist.toString()
            } catch (e: MalformedURLException) {
                Log.w("MPF_OfflinePlayback", "There was an issue with the URL -> " + e.message)
            }

        } else if (asset is FileAsset) {
            return asset.filePath
        }

        return null
    }
}
