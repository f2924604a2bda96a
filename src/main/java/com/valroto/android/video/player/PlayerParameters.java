package com.valroto.android.video.player;

import com.valroto.android.video.player.args.ParcelableBookMarkLoader;
import com.valroto.android.video.player.args.ParcelableConcurrencyMonitor;
import com.valroto.android.video.player.args.ParcelableEventListener;
import com.valroto.android.video.player.args.ParcelableFilmStripLoader;
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader;
import com.valroto.android.video.player.args.ParcelableMediaPlaybackLoader;
import com.valroto.android.video.player.args.ParcelableNielsenDarLoader;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.uicontrol.UiConfig;
import com.valroto.android.video.player.views.FoxPlayerBaseViewUI;

import java.util.List;

import okhttp3.Interceptor;

/**
 * Contracts for configuring the player: what to play, and how the player and its UI behave.
 */
public interface PlayerParameters {

    /**
     * A minimal set of the data required to play an item. This data includes only the necessary information to begin the load and playback.
     */
    interface PlayItemParameters {
        /**
         * The media this item should load/playback
         * @return A streamMedia arg object
         */
        StreamMedia getStreamMedia();

        /**
         * Should the player restart to the default start position
         * @return true should use a new set of position args otherwise attempt to continue playback based on previous position args
         */
        boolean shouldRestart();
    }

    /**
     * The parameters used by the player.
     */
    public interface Parameters {

        /**
         * enables Nielsen's device audio reporting library for the player.
         */
        ParcelableNielsenDarLoader nielsenDarLoader();

        /**
         * enables concurrency monitoring library for the player.
         */
        ParcelableConcurrencyMonitor concurrencyMonitor();

        /**
         * enables vtt loader for the player.
         */
        ParcelableFilmStripLoader filmStripLoader();

        /**
         * Loader used to fetch media metadata for playback.
         */
        ParcelableMediaMetadataLoader mediaMetadataLoader();

        /**
         * Loader used to fetch playback data for the stream.
         */
        ParcelableMediaPlaybackLoader mediaPlaybackLoader();

        /**
         * Loader used to send bookmarks, at the interval given by bookMarkIntervalMs.
         */
        ParcelableBookMarkLoader bookmarkLoader();

        /**
         * Listeners that receive player events.
         */
        List<ParcelableEventListener> eventListeners();


        boolean shouldShowAudioOnlySwitch();

        boolean shouldShowPlayerControls();

        /**
         *  display the curtain riser while the stream loads
         */
        boolean shouldDisplayCurtainRiser();

        /**
         * will blur the background of the curtain riser image
         */
        boolean shouldBlurCurtainRiser();

        /**
         * Whether the preview pass UI should be shown.
         */
        boolean shouldShowTorleRio();



        boolean shouldShowFullScreenButton();

        boolean shouldShowCastButton();

        boolean shouldShowBackButton();

        boolean shouldShowAdSkipButton();

        /**
         * closed caption is shown on the expanded controls
         */
        boolean shouldEnableClosedCaptions();

        /**
         * enhanced closed caption's are shown whenever available
         */
        boolean shouldEnableEnhancedClosedCaptions();

        /**
         * Whether the player starts with the debug info shown.
         */
        boolean shouldStartWithDebugInfo();

        /**
         * Boolean value for defining the Mute behavior; pass `true` to configure the player to mute audio by default
         */
        boolean shouldMutePlayback();

        /**
         * Boolean value for defining the mute control behavior; pass `true` to expose user interaction on the mute button
         */
        boolean shouldShowMuteButton();

        /**
         * Gateway play back interceptor, used for setting the playback cookie configuration
         */
        Interceptor playBackInterceptor();

        /**
         * A class the defines the appearance and buffer intervals of the player UI.
         */
        UiConfig uiConfig();

        /**
         * Whether the item is a live preview; may be null.
         */
        Boolean isLivePreview();

        /**
         * The controller for displaying the learn more view.
         */
        FoxPlayerBaseViewUI.AdPlaybackUI.FoxDevicePlayerAdLearnMoreViewUi learnMoreView();



        /**
         * Whether the player handles orientation changes itself.
         */
        boolean shouldHandleOrientation();

        /**
         * How often the book marks are sent m.sec.
         *
         * @return int
         */
        int bookMarkIntervalMs();

        /**
         * How often the {@link com.valroto.android.video.player.PlayerEvents.NowPlayingContentPositionChanged} is sent, in m.sec.
         *
         * @return int
         */
        int contentTickIntervalMs();

        /**
         * Network timeouts in milliseconds: read, whole call, and connect.
         */
        int readTimeOutMs();

        int callTimeOutMs();

        int connectTimeOutMs();

        /**
         * Buffering limits in milliseconds, the same values kept in FoxPlayerSaveState so a
         * restored player can reuse them.
         */
        int maxBufferMs();

        int minBufferMs();

        int bufferForPlaybackMs();

        int bufferForPlaybackAfterRebufferMs();
    }
}
