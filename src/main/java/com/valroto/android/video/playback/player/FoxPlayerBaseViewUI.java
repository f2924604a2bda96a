/*
 * Defines the view-side contract for a video player. The outer interface covers the title,
 * subtitle, shutter image, buffering indicator and closed-captioning toggle. Nested interfaces
 * split out general playback, ad breaks, on-demand position and film strip, and live-stream
 * controls. Implementers expose widgets either through setters and show flags or by handing back
 * the underlying views. Taps are reported through listener interfaces that callers register and
 * unregister in add/remove pairs.
 */
package com.valroto.android.video.playback.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valroto.android.video.playback.player.args.StreamMedia;

public interface FoxPlayerBaseViewUI {

    void setTitle(String title);

    void setSubTitle(String subTitle);

    void setShutterImage(Context context, String url);

    void showBuffering(boolean show);

    /**
     * These three shutter methods default to doing nothing, so callers may invoke them on any
     * implementation without checking whether it has a shutter; delayMs is in milliseconds.
     */
    default void showShutterImage(boolean show) {}

    default void fadeOutShutterImage(long delayMs) {}

    default void fadeInShutterImage(long delayMs) {}

    void setShowClosedCaptioningButton(boolean show);

    void setClosedCaptioning(Context context, boolean show);

    /**
     * Listeners are added and removed one by one, so a caller should pass the same instance to
     * remove that it passed to add.
     */
    void addClosedCaptioningClickedListener(OnClosedCaptioningClickedListener listener);

    void removeClosedCaptioningClickedListener(OnClosedCaptioningClickedListener listener);

    interface OnClosedCaptioningClickedListener {

        void onClosedCaptioningClicked();

    }

    /**
     * Receives the media type from StreamMedia, so one implementation can choose its controls for
     * each type of stream.
     */
    interface PlaybackUI {

        void useControls(StreamMedia.MediaType mediaType);

    }

    interface AdPlaybackUI {

        void setAdCounterText(String text);

        void setAdDurationText(String text);

        /**
         * Read together with setAdProgressMax: a position of 15 against a maximum of 30 stands for
         * half of the ad.
         */
        void setAdProgress(int currentPos);

        void setAdProgressMax(int max);

        void showAdLearnMore(boolean show);

        void showAdSkip(boolean show);

        void setLearnMoreView(FoxDevicePlayerAdLearnMoreView learnMoreView);

        TextView getAdCounterTextView();

        TextView getAdLearnMoreTextView();

        void setAdLearnMoreListener(AdLearnMoreEventListener listener);

        AdLearnMoreUI getAdLearnMoreView();

        void setAdSkipClickedListener(OnAdSkipClickedListener listener);

        void clickAd(String url);

        interface OnAdSkipClickedListener {

            void onAdSkipClicked();

        }

        /**
         * A concrete learn-more panel extends this ConstraintLayout and supplies the WebView, URL
         * loading, close handling and the listener hook; the two-argument constructor lets it be
         * inflated from XML.
         */
        abstract class AdLearnMoreUI extends ConstraintLayout {
            public AdLearnMoreUI(Context context, @Nullable AttributeSet attrs) {
                super(context, attrs);
            }

            protected abstract WebView getWebView();
            protected abstract void loadUrl(String url);
            protected abstract void setAdLearnMoreListener(AdLearnMoreEventListener listener);
            public abstract void close();
        }

        /**
         * Receives onClosed from the learn-more panel; it is registered through
         * setAdLearnMoreListener on either the ad UI or the panel.
         */
        interface AdLearnMoreEventListener {
            void onClosed();
        }

    }

    interface VideoOnDemandPlaybackUI {

        TextView getContentPositionTextView();

        TextView getContentDurationTextView();

        interface FilmStripUI {

            void setFilmStripTime(long currentTime);

            void setFilmStripThumbnail(Bitmap bitmap);

            FoxPlayerTimeBar getTimeBar();

            ViewGroup getFilmStripLayout();

        }

    }

    interface LivePlaybackUI {

        void showLiveButton(boolean show);

        void showRestartButton(boolean show);

        void showNetworkLogo(boolean show);

        void setNetworkLogoImage(Context context, String url);

        ImageView getNetworkLogoImage();

        void addGoToLiveClickedListener(OnGoToLiveClickedListener listener);

        void removeGoToLiveClickedListener(OnGoToLiveClickedListener listener);

        void addRestartClickedListener(OnRestartClickedListener listener);

        void removeRestartClickedListener(OnRestartClickedListener listener);

        interface OnGoToLiveClickedListener {

            void onGoToLiveClicked();

        }

        interface OnRestartClickedListener {

            void onRestartClicked();

        }

    }

}
