/*
 * Declares the player objects this dependency graph hands out, plus one field-injection entry
 * point for the live-player fragment. The implementation in PlayerComponent decides which results
 * are shared per component and which are obtained anew on each call.
 */
package app.player.di;

import com.valroto.android.video.player.args.ParcelableBookMarkLoader;
import com.valroto.android.video.player.args.ParcelableConcurrencyMonitor;
import com.valroto.android.video.player.args.ParcelableFilmStripLoader;
import com.valroto.android.video.player.args.ParcelableLiveAdMetadataLoader;
import com.valroto.android.video.player.args.ParcelableLiveAssetMetadataLoader;
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader;
import com.valroto.android.video.player.args.ParcelableMediaPlaybackLoader;
import com.valroto.android.video.player.ext.cast.args.ParcelableCastPlaybackLoader;
import com.valroto.android.video.player.ext.cast.args.ParcelableCastResumeLoader;
import com.valroto.android.video.player.listener.conviva.ConvivaEventListener;
import com.valroto.android.video.player.listener.logging.LoggingEventListener;
import com.valroto.android.video.player.listener.mux.MuxEventListener;
import com.valroto.android.video.player.listener.openmeasurement.VASTAdListener;
import com.valroto.android.video.player.loaders.MediaMetadataLoader;

import playback.PlaybackViewModel;

public interface PlayerInjector {
    /**
     * In PlayerComponent this returns one shared view model per component instance.
     */
    PlaybackViewModel getPlaybackViewModel();

    /**
     * In PlayerComponent this is built on every call from the current flag reader and device id.
     */
    MediaMetadataLoader.Configuration getMetadataConfiguration();

    ParcelableLiveAssetMetadataLoader getLiveAssetMetadataLoader();

    MuxEventListener getMuxEventListener();

    ParcelableBookMarkLoader getBookmarkLoader();

    com.privoza.delta.videoplayer.mpf.MpfConfiguration getPlayerEnvironment();

    ParcelableMediaMetadataLoader getMediaMetadataLoader();

    ConvivaEventListener getConvivaEventListener();

    playerstate.PlayerState getPlayerState();

    VASTAdListener getVastAdListener();

    ParcelableLiveAdMetadataLoader getLiveAdMetadataLoader();

    ParcelableCastResumeLoader getCastResumeLoader();

    ParcelableMediaPlaybackLoader getPlaybackLoader();

    ParcelableCastPlaybackLoader getCastPlaybackLoader();

    /**
     * Fills the fragment's live-asset repository in place instead of returning a value.
     */
    void inject(app.liveplayer.LivePlayerContentFragment player);

    com.privoza.delta.videoplayer.mpf.cast.CastEventRelay getCastManager();

    playererror.PlayerErrorProvider getNetworkErrorHandler();

    mediacache.MediaCacheService getServiceProvider();

    ParcelableConcurrencyMonitor getConcurrencyMonitor();

    cast3.CastGateway getAppServices();

    com.privoza.delta.videoplayer.mpf.AssetRequester getPlaybackController();

    ParcelableFilmStripLoader getFilmStripLoader();

    LoggingEventListener getLoggingListener();

    /**
     * Creates a PlayerInjector through one no-argument method, so a caller does not need the
     * Builder.
     */
    interface Factory {
        PlayerInjector createPlayerInjector();
    }
}
