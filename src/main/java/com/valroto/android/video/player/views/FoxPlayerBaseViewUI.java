package com.valroto.android.video.player.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valroto.android.video.player.FoxPlayerTimeBar;
import com.valroto.android.video.player.args.StreamBreak;
import com.valroto.android.video.player.args.StreamMedia;

/**
 * Base UI interface applied to any device that wants to override the default provided devices
 */
public interface FoxPlayerBaseViewUI {
    interface VideoOnDemandPlaybackUI {

        /**
         * Implemented by views that show the rating value and reason when playback asks for it.
         */
        interface MpaaRatingsUI {
            //handler for displaying of mpaa ratings view
            void displayMpaaRatingView(String ratingValue, String ratingReason);
        }

        interface FilmStripUI {
            //set the thumbnail bitmap
            void setFilmStripThumbnail(Bitmap image);
            //set the text
            void setFilmStripTime(String time);
            //set the epoch time
            void setFilmStripTime(long time);
            //show the filmstrip imageview
            void showFilmStripImageView(boolean state);
            //get the UI layout that wraps the filmstrip
            ViewGroup getFilmStripLayout();
            //get the time bar
            FoxPlayerTimeBar getTimeBar();
        }

        /**
         * Text views for the current content position and the total duration.
         */
        TextView getContentPositionTextView();
        TextView getContentDurationTextView();
    }

    //ads
    interface AdPlaybackUI {
        //set the time denoting the number of seconds left for an ad.
        void setAdDurationText(long text);
        //show the time denoting the number of seconds left for an ad/
        void showAdDurationText(boolean show);
        //show the ad counter
        void showAdCounterText(boolean show);
        //set the ad counter
        void setAdCounterText(String text);
        /**
         * Returns the view that shows the ad learn-more page.
         */
        FoxDevicePlayerAdLearnMoreViewUi getAdLearnMoreView();
        //set the ProgressBar position
        void setAdBreakProgress(int progress);
        //show/hide the ad progress bar layout
        void showAdBreakProgressGroup(boolean show);
        //set the ad learn more event listener
        void setAdLearnMoreListener(AdLearnMoreEventListener listener);
        //set the ad skip event listener
        void setAdSkipClickedListener(OnAdSkipClickedListener adSkipClickedListener);

        /**
         * Replaces the learn-more view that getAdLearnMoreView returns.
         */
        void setLearnMoreUiView(FoxDevicePlayerAdLearnMoreViewUi view);
        //show the space between segments
        void showAdSpacingDots(boolean show);
        //whether to show/hide the player ad controls
        void showPlayerAdControls(boolean show);
        //whether to show/hide play/pause buttons
        void showPlayPauseButton(boolean show);
        //whether to show/hide skip button
        void showAdSkipButton(boolean show);
        //whether to show/hide donut timer
        void showAdDonutTimer(boolean show);
        //whether to show/hide ad learn more button
        void showAdLearnMoreButton(boolean show);
        /**
         * Direct access to the ad counter and learn-more text views.
         */
        TextView getAdCounterTextView();
        TextView getAdLearnMoreTextView();

        /**
         * Notified when an ad is opened by id and when it is closed, with whether it closed
         * collapsed.
         */
        interface AdInteractionListener {
            public void onAdOpen(@NonNull String adId);
            public void onAdClose(boolean isCollapsed);
        }

        /**
         * Called on each ad break tick with the milliseconds left in the break and the break it
         * belongs to.
         */
        interface AdBreakTickListener {
            void onAdBreakTick(int adBreakRemainingTimeMS, StreamBreak streamBreak);
        }

        /**
         * Notified when the learn-more view is closed.
         */
        interface AdLearnMoreEventListener {
            void onClosed();
        }

        interface OnAdSkipClickedListener {
            void onAdSkipClicked();
        }

        /**
         * A view that loads an ad learn-more url into a WebView and can be closed.
         */
        interface FoxDevicePlayerAdLearnMoreViewUi {
            //load url into the WebView
            void loadUrl(String url);
            void setAdLearnMoreListener(FoxPlayerBaseViewUI.AdPlaybackUI.AdLearnMoreEventListener listener);
            //get WebView from AdLearnMoreView
            WebView getWebView();
            void close();
        }
    }

    interface LivePlaybackUI {
        //what state to set the restart button
        void changeRestartButtonState(ControlButtonState controlButtonState);
        //add the click listener callback for the restart button
        void addRestartClickedListener(OnRestartClickedListener onRestartClicked);
        //remove the click listener callback for the restart button
        void removeRestartClickedListener(OnRestartClickedListener onRestartClicked);
        //what state to set the rewind button
        void changeRewindButtonState(ControlButtonState controlButtonState);
        //what state to set the pause/play button
        void changePlayPauseButtonState(ControlButtonState controlButtonState);
        //add the click listener callback for the play/pause button
        void addPlayPauseClickedListener(OnPlayPauseClickedListener onPlayPauseClicked);
        //remove the click listener callback for the play button
        void removePlayPauseClickedListener(OnPlayPauseClickedListener onPlayPauseClicked);
        //what state to set the fast forward button
        void changeFastForwardButtonState(ControlButtonState controlButtonState);
        //what state to set the live button
        void changeLiveButtonState(ControlButtonState controlButtonState);
        //what state to set the text that shows the stream head timestamp
        void changePlayHeadTimestampState(ControlButtonState controlButtonState);
        //show the network logo in the corner of the player
        void showNetworkLogo(boolean show);
        //what state to set the live badge at the top of the player
        void changeLiveBadgeState(ControlButtonState controlButtonState);
        //set the url for the network logo
        void setNetworkLogoImage(Context context, String url);
        //add the click listener callback for the go to live button
        void addGoToLiveClickedListener(OnGoToLiveClickedListener onGoToLiveClicked);
        //remove the click listener callback for the go to live button
        void removeGoToLiveClickedListener(OnGoToLiveClickedListener onGoToLiveClicked);

        /**
         * Each live control is either enabled, shown but disabled, or hidden.
         */
        enum ControlButtonState {
            STATE_ENABLED,
            STATE_DISABLED,
            STATE_HIDDEN,
        }

        /**
         * Reports a seek that would cross the content boundary, telling a rewind apart from a fast
         * forward.
         */
        interface OnLiveDvrControlsListener {
            public static enum SeekEvent {
                INVALID_REWIND,
                INVALID_FAST_FORWARD,
            }
            public void onIllegalContentBoundaryCrossed(@NonNull SeekEvent seekEvent);
        }

        interface OnRestartClickedListener {
            void onRestartClicked();
        }

        interface OnPlayPauseClickedListener {
            void onPlayClicked();
            void onPauseClicked();
        }

        interface OnGoToLiveClickedListener {
            /**
             * Passes whether the stream was already at the live edge before the click.
             */
            void onGoToLiveClicked(boolean wasLiveBeforeClick);
        }
    }

    /**
     * Shows or hides the buffering indicator.
     */
    interface BufferingUi {
        void showBuffering(boolean buffering);
    }

    interface PlaybackUI {
        /**
         * Sets up the player UI for the given media.
         */
        void setPlayerUi(@NonNull StreamMedia media);
    }

    interface ShowControlsListener {
        /**
         * Lets the player ask the UI to show its controls, with a flag for the video ad case.
         */
        interface ShowControlsCallback {
            void showControls(boolean shouldShowControlsForVideoAd);
        }
        void setShowControlsCallback(ShowControlsCallback callback);
    }

    //set the shutter image
    void setShutterImage(Context context, String url);

    /**
     * The shutter defaults do nothing, so implementations without a shutter image need not
     * override them.
     */
    default void showShutterImage(boolean show) {}

    default void fadeInShutterImage(long durationMs) {}

    default void fadeOutShutterImage(long durationMs) {}

    /**
     * Turns closed captioning on or off for the given context.
     */
    void setClosedCaptioning(Context context, boolean show);
    //show the cc button
    void setShowClosedCaptioningButton(boolean show);

    interface OnClosedCaptioningClickedListener {
        void onClosedCaptioningClicked();
    }

    void addClosedCaptioningClickedListener(OnClosedCaptioningClickedListener onClosedCaptioningClicked);

    void removeClosedCaptioningClickedListener(OnClosedCaptioningClickedListener onClosedCaptioningClicked);
    //set the title of the content
    void setTitle(String title);
    //set the subTitle of the content
    void setSubTitle(String subTitle);
}
