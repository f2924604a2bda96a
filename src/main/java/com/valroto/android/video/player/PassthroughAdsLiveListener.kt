/*
 * Forwards live-stream metadata and ID3 tag events from a loaded playback to the player's own
 * dispatch methods. When playback loads, the listener stores the player, subscribes to the hosting
 * lifecycle, builds a FoxLiveAssetMetadataService whose callbacks forward to that player, and
 * attaches the service and an Id3Listener to the underlying exoPlayer. The player reference, the
 * service and the ID3 listener are shared state: release detaches both listeners through the
 * stored player, so the player must be cleared only after release. Lifecycle stop, lifecycle
 * destroy and playback errors tear this down to different depths, and only the metadata loader
 * survives parceling.
 */
package com.valroto.android.video.player

import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.valroto.android.video.player.args.ErrorEvent
import com.valroto.android.video.player.args.ParcelableEventListener
import com.valroto.android.video.player.args.ParcelableLiveAssetMetadataLoader
import com.valroto.android.video.player.args.PlaybackEvent
import com.valroto.android.video.player.args.StreamAssetInfo
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.args.StreamTrackingData
import com.valroto.android.video.player.extensions.isLiveDvr
import java.util.Date

/**
 * The loader is the only constructor state and the only thing written to a parcel, so a restored
 * instance holds no player or service until onPlaybackLoaded runs again.
 */
class PassthroughAdsLiveListener(
    private val liveAssetMetadataLoader: ParcelableLiveAssetMetadataLoader
) : ParcelableEventListener(), LifecycleObserver {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PassthroughAdsLiveListener> = Creator()
    }

    /**
     * Set by onPlaybackLoaded and cleared only by cleanupPassthroughAdsLiveListener; every
     * forwarding callback reads it, so events arriving after cleanup are dropped.
     */
    private var foxPlayer: FoxPlayer? = null
    /**
     * Non-null from initializeLiveAssetInfoService until the next release; each initialization
     * first releases the previous service, so at most one is held.
     */
    private var liveAssetInfoService: FoxLiveAssetMetadataService? = null
    /**
     * Tracked so release can remove the same instance that was added to exoPlayer.
     */
    private var id3Listener: Id3Listener? = null

    private fun cleanupPassthroughAdsLiveListener() {
        // Release must run before foxPlayer is cleared, because it reaches exoPlayer through
        // foxPlayer to remove both listeners.
        releaseLiveAssetInfoService()
        foxPlayer = null
    }

    /**
     * Builds the service and ID3 listener for one playback. onPlaybackLoaded sets foxPlayer before
     * calling this; with no player, no ID3 listener is created and the service is never attached
     * to exoPlayer.
     */
    private fun initializeLiveAssetInfoService(playbackEvent: PlaybackEvent) {
        // Release the previous instance.
        releaseLiveAssetInfoService()

        // Create a new instance.
        liveAssetInfoService = FoxLiveAssetMetadataService(
            playbackEvent,
            liveAssetMetadataLoader,
            object : FoxLiveAssetMetadataService.LiveAssetEventListener {

                // Each override forwards to the foxPlayer dispatch method of the same name; the
                // elvis turns the call into a Unit no-op when no player is held. Some overrides
                // pass on only part of their arguments, as this one drops streamMedia.
                override fun onLiveAssetMetadataLoading(position: Long, assetId: String, streamMedia: StreamMedia) = foxPlayer?.dispatchLiveAssetMetadataLoading(position, assetId) ?: Unit
                override fun onLiveAssetMetadataLoadError(errorCode: Long, error: String?, isFatal: Boolean, streamMedia: StreamMedia) = foxPlayer?.dispatchLiveAssetMetadataError(errorCode, error, isFatal) ?: Unit
                override fun onLiveAssetMetadataLoaded(position: Long, assetInfo: StreamAssetInfo) = foxPlayer?.dispatchLiveAssetMetadataLoaded(position, assetInfo) ?: Unit
                // The boundary callback forwards both stream media but not streamTrackingData,
                // whereas every slate Start callback does forward its tracking data.
                override fun onLiveContentBoundary(position: Long, newStreamMedia: StreamMedia, oldStreamMedia: StreamMedia?, streamTrackingData: StreamTrackingData?) = foxPlayer?.dispatchLiveContentBoundary(position, newStreamMedia, oldStreamMedia) ?: Unit
                override fun onLiveContentTick(position: Long, streamMedia: StreamMedia) = foxPlayer?.dispatchLiveContentTick(position, streamMedia) ?: Unit
                override fun onLiveContentStart(position: Long, streamMedia: StreamMedia) = foxPlayer?.dispatchLiveContentStart(position, streamMedia) ?: Unit
                override fun onLiveContentEnd(position: Long, streamMedia: StreamMedia) = foxPlayer?.dispatchLiveContentEnd(position, streamMedia) ?: Unit
                // Each slate kind has a Tick, Start and End callback; only Start takes tracking
                // data, and all three pass the slate asset through.
                override fun onBlackoutSlateTick(position: Long, streamMedia: StreamMedia, slate: StreamAssetInfo) = foxPlayer?.dispatchBlackoutSlateTick(position, streamMedia, slate) ?: Unit
                override fun onBlackoutSlateStart(position: Long, streamMedia: StreamMedia, streamTrackingData: StreamTrackingData?, slate: StreamAssetInfo) = foxPlayer?.dispatchBlackoutSlateStart(position, streamMedia, streamTrackingData, slate) ?: Unit
                override fun onBlackoutSlateEnd(position: Long, streamMedia: StreamMedia, slate: StreamAssetInfo) = foxPlayer?.dispatchBlackoutSlateEnd(position, streamMedia, slate) ?: Unit
                override fun onVenuTechDiffSlateTick(position: Long, streamMedia: StreamMedia, slate: StreamAssetInfo) = foxPlayer?.dispatchVenuTechDiffSlateTick(position, streamMedia, slate) ?: Unit
                override fun onVenuTechDiffSlateStart(position: Long, streamMedia: StreamMedia, streamTrackingData: StreamTrackingData?, slate: StreamAssetInfo) = foxPlayer?.dispatchVenuTechDiffSlateStart(position, streamMedia, streamTrackingData, slate) ?: Unit
                override fun onVenuTechDiffSlateEnd(position: Long, streamMedia: StreamMedia, slate: StreamAssetInfo) = foxPlayer?.dispatchVenuTechDiffSlateEnd(position, streamMedia, slate) ?: Unit
                override fun onVenuSoonSlateTick(position: Long, streamMedia: StreamMedia, slate: StreamAssetInfo) = foxPlayer?.dispatchVenuSoonSlateTick(position, streamMedia, slate) ?: Unit
                override fun onVenuSoonSlateStart(position: Long, streamMedia: StreamMedia, streamTrackingData: StreamTrackingData?, slate: StreamAssetInfo) = foxPlayer?.dispatchVenuSoonSlateStart(position, streamMedia, streamTrackingData, slate) ?: Unit
                override fun onVenuSoonSlateEnd(position: Long, streamMedia: StreamMedia, slate: StreamAssetInfo) = foxPlayer?.dispatchVenuSoonSlateEnd(position, streamMedia, slate) ?: Unit
                override fun onVenuEndSlateTick(position: Long, streamMedia: StreamMedia, slate: StreamAssetInfo) = foxPlayer?.dispatchVenuEndSlateTick(position, streamMedia, slate) ?: Unit
                override fun onVenuEndSlateStart(position: Long, streamMedia: StreamMedia, streamTrackingData: StreamTrackingData?, slate: StreamAssetInfo) = foxPlayer?.dispatchVenuEndSlateStart(position, streamMedia, streamTrackingData, slate) ?: Unit
                override fun onVenuEndSlateEnd(position: Long, streamMedia: StreamMedia, slate: StreamAssetInfo) = foxPlayer?.dispatchVenuEndSlateEnd(position, streamMedia, slate) ?: Unit
                override fun onNoContentSlateTick(position: Long, streamMedia: StreamMedia, slate: StreamAssetInfo) = foxPlayer?.dispatchNoContentSlateTick(position, streamMedia, slate) ?: Unit
                override fun onNoContentSlateStart(position: Long, streamMedia: StreamMedia, streamTrackingData: StreamTrackingData?, slate: StreamAssetInfo) = foxPlayer?.dispatchNoContentSlateStart(position, streamMedia, streamTrackingData, slate) ?: Unit
                override fun onNoContentSlateEnd(position: Long, streamMedia: StreamMedia, slate: StreamAssetInfo) = foxPlayer?.dispatchNoContentSlateEnd(position, streamMedia, slate) ?: Unit
                override fun onEventSoonSlateTick(position: Long, streamMedia: StreamMedia, slate: StreamAssetInfo) = foxPlayer?.dispatchEventSoonSlateTick(position, streamMedia, slate) ?: Unit
                override fun onEventSoonSlateStart(position: Long, streamMedia: StreamMedia, streamTrackingData: StreamTrackingData?, slate: StreamAssetInfo) = foxPlayer?.dispatchEventSoonSlateStart(position, streamMedia, streamTrackingData, slate) ?: Unit
                override fun onEventSoonSlateEnd(position: Long, streamMedia: StreamMedia, slate: StreamAssetInfo) = foxPlayer?.dispatchEventSoonSlateEnd(position, streamMedia, slate) ?: Unit
                override fun onEventEndSlateTick(position: Long, streamMedia: StreamMedia, slate: StreamAssetInfo) = foxPlayer?.dispatchEventEndSlateTick(position, streamMedia, slate) ?: Unit
                override fun onEventEndSlateStart(position: Long, streamMedia: StreamMedia, streamTrackingData: StreamTrackingData?, slate: StreamAssetInfo) = foxPlayer?.dispatchEventEndSlateStart(position, streamMedia, streamTrackingData, slate) ?: Unit
                override fun onEventEndSlateEnd(position: Long, streamMedia: StreamMedia, slate: StreamAssetInfo) = foxPlayer?.dispatchEventEndSlateEnd(position, streamMedia, slate) ?: Unit
                override fun onEventOffAirSlateTick(position: Long, streamMedia: StreamMedia, slate: StreamAssetInfo) = foxPlayer?.dispatchEventOffAirSlateTick(position, streamMedia, slate) ?: Unit
                override fun onEventOffAirSlateStart(position: Long, streamMedia: StreamMedia, streamTrackingData: StreamTrackingData?, slate: StreamAssetInfo) = foxPlayer?.dispatchEventOffAirSlateStart(position, streamMedia, streamTrackingData, slate) ?: Unit
                override fun onEventOffAirSlateEnd(position: Long, streamMedia: StreamMedia, slate: StreamAssetInfo) = foxPlayer?.dispatchEventOffAirSlateEnd(position, streamMedia, slate) ?: Unit
                override fun onEventExitSlateTick(position: Long, streamMedia: StreamMedia, slate: StreamAssetInfo) = foxPlayer?.dispatchEventExitSlateTick(position, streamMedia, slate) ?: Unit
                override fun onEventExitSlateStart(position: Long, streamMedia: StreamMedia, streamTrackingData: StreamTrackingData?, slate: StreamAssetInfo) = foxPlayer?.dispatchEventExitSlateStart(position, streamMedia, streamTrackingData, slate) ?: Unit
                override fun onEventExitSlateEnd(position: Long, streamMedia: StreamMedia, slate: StreamAssetInfo) = foxPlayer?.dispatchEventExitSlateEnd(position, streamMedia, slate) ?: Unit

            })
            .also {
                // The service is registered as an exoPlayer listener; if exoPlayer is null it is
                // created but receives no player events.
                foxPlayer?.exoPlayer?.addListener(it)
            }

        // Register an ID3 listener with the player.
        foxPlayer?.run {
            // This Id3Listener is added on every initialization, and releaseLiveAssetInfoService
            // removes it together with the service.
            this@PassthroughAdsLiveListener.id3Listener = Id3Listener(object : Id3Listener.TagEventListener {
                override fun onWallClockTag(utcDate: Date) {
                    // The position comes from the player when the tag arrives; the tag supplies
                    // only the UTC date.
                    dispatchWallClockChanged(this@run.getCurrentPosition(), utcDate)
                }
                override fun onNielsenDTVRTag(url: String) {
                    // The URL from the tag is paired with the current player position, as with the
                    // wall-clock tag.
                    dispatchNielsenDTVRChanged(this@run.getCurrentPosition(), url)
                }
                override fun onID3Tag(entry: String) {
                    // Raw ID3 entries are forwarded without a position.
                    dispatchNewID3Tag(entry)
                }
            }).also { exoPlayer?.addListener(it) }
        }
    }

    /**
     * Every step null-checks, so calling this with nothing attached does nothing, which the first
     * initialization relies on.
     */
    private fun releaseLiveAssetInfoService() {
        // Clear pending messages and detach the service from the player.
        liveAssetInfoService?.run {
            clearMessages()

            foxPlayer?.exoPlayer?.removeListener(this)
        }

        // Removal reaches exoPlayer through foxPlayer, so callers keep foxPlayer set until this
        // returns.
        id3Listener?.let { foxPlayer?.exoPlayer?.removeListener(it) }
        id3Listener = null

        // Release the service reference.
        liveAssetInfoService = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(source: LifecycleOwner) {
        // Full teardown, including the player reference, before unsubscribing.
        cleanupPassthroughAdsLiveListener()

        // Unsubscribing keeps the destroyed owner's lifecycle from holding on to this listener.
        source.lifecycle.removeObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // With no service (never loaded, or already released after an error), stop does nothing.
        liveAssetInfoService?.run {
            // Example: a live DVR stream on a non-TV player keeps the service, ID3 listener and
            // player across the stop; a stream that is not live DVR, or any stream when playerType
            // is TV, has all three cleared. The lifecycle subscription stays in either case.
            if (!streamMedia.isLiveDvr() || foxPlayer?.playerType == FoxPlayer.PlayerType.TV) {
                cleanupPassthroughAdsLiveListener()
            }
        }
    }

    /**
     * The event source must be a FoxPlayer; the cast throws otherwise.
     */
    override fun onPlaybackLoaded(playbackEvent: PlaybackEvent) {
        // Capture a reference to the player itself.
        this.foxPlayer = playbackEvent.source as FoxPlayer

        // Attach to the event lifecycle so we can subscribe to lifecycle events.
        playbackEvent.lifecycle?.addObserver(this)

        // A repeated load replaces the previous service and ID3 listener with new ones built from
        // this event.
        initializeLiveAssetInfoService(playbackEvent)
    }

    override fun onPlaybackError(errorEvent: ErrorEvent) {
        // Only the service and ID3 listener are dropped; foxPlayer and the lifecycle subscription
        // remain, so a later onPlaybackLoaded can rebuild and onDestroy still cleans up.
        releaseLiveAssetInfoService()
    }

    /**
     * The parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The loader is written here and read back as the single value in createFromParcel.
        out.writeParcelable(liveAssetMetadataLoader, flags)
    }

    class Creator : Parcelable.Creator<PassthroughAdsLiveListener> {

        /**
         * The class loader of this class is used to resolve the loader's class; the !! throws
         * NullPointerException if the parcel yields null.
         */
        override fun createFromParcel(parcel: Parcel): PassthroughAdsLiveListener =
            PassthroughAdsLiveListener(
                parcel.readParcelable(PassthroughAdsLiveListener::class.java.classLoader)!!
            )

        /**
         * Unfilled array of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<PassthroughAdsLiveListener?> = arrayOfNulls(size)
    }
}
