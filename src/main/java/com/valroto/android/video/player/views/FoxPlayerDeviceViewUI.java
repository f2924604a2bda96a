package com.valroto.android.video.player.views;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Base UI interface applied to any device that wants to override the default provided devices
 */
public interface FoxPlayerDeviceViewUI extends FoxPlayerBaseViewUI {
    //device specific
    interface BackButtonListener {
        //set the show back button callback
        void setBackButtonListener(ShowBackButtonCallback showBackButtonCallback);

        interface ShowBackButtonCallback {
            //show/hide the back button
            void showBackButton(boolean show);
        }
    }

    //device specific
    interface MuteListener {
        //set the mute callback
        void setMuteListener(MuteCallback muteCallback);

        /**
         * Lets the device set and read the mute state, and lock it.
         */
        interface MuteCallback {
            //set mute
            void setMute(boolean muted);
            //get current mute state
            boolean getMuted();

           void lockMute();
        }
    }

    //device specific
    interface ShowMuteButtonListener {
        //set the show mute button callback
        void setShowMuteButtonListener(MuteButtonCallback buttonCallback);

        interface MuteButtonCallback {
            //show/hide the mute button
            void showMuteButton(boolean show);
        }
    }

    //interface for accessing TorleRioView
    interface ControllerViewUI {
        //get's the preview pass view
        FoxTorleRioView getTorleRioView();

        /**
         * Preview pass overlay that shows an expiry time and reports sign-in clicks.
         */
        interface TorleRioUI {
            //set the time in long
            void setExpirationTime(long expirationTimeMillis);
            //A callback to be invoked when a "sign in" button is clicked
            void addSignInMvpdClickedListener(OnSignInMvpdClickedListener listener);
            //remove the listener
            void removeSignInMvpdClickedListener(OnSignInMvpdClickedListener listener);

            interface OnSignInMvpdClickedListener {
                /**
                 * Called when the sign in button is clicked.
                 */
                void onSignInMvpdClicked();
            }
        }
    }

    //interface for accessing the debug text views
    interface DevicePlaybackUI {

        /**
         * Debug text views, one per area of the player, that debug output is written into.
         */
        interface DebugUI {
            TextView getAnalyticsMuxTextView();
            TextView getAnalyticsOpenMeasurementTextView();
            TextView getBookMarkTextView();
            TextView getConcurrencyMonitorTextView();
            TextView getContentTextView();
            TextView getDeviceTextView();
            TextView getDeviceTextViewCol2();
            TextView getFilmStripTextView();
            TextView getPingTextView();
            TextView getPlaybackTextView();
            TextView getTorleRioView();
        }
    }

    /**
     * Key art and shutter view API for the screen shown before playback.
     */
    interface FoxCurtainRiserViewUI {

        interface ShutterViewUI {
            //passes shutter network logo image to appropriate view
            void setShutterNetworkLogo(Context context, String url);
        }
        //loads the key art image into the ImageView
        void initKeyArtImage(String url, boolean isRTL);
        //show the keyart imageView
        void showKeyArtImage(boolean show, boolean fade);

        /**
         * The shutter defaults do nothing, so implementations without a shutter need not override
         * them.
         */
        default void showShutter(boolean show) { }

        default void fadeInShutter(long durationMs) { }

        /**
         * Takes the layout direction, so the fade-out can follow right-to-left layouts.
         */
        default void fadeOutShutter(long durationMs, boolean isRTL) {}
    }

    interface OnVisibilityChangedListener {
        void onVisibilityChanged();
    }

    interface OnFullScreenClickedListener {
        void onFullScreenClicked();
    }

    /**
     * Switches the player between fullscreen and normal layout.
     */
    void setFullScreen(@NonNull Context context, boolean isFullscreen);

    void addFullScreenClickedListener(OnFullScreenClickedListener onFullScreenClicked);

    void removeFullScreenClickedListener(OnFullScreenClickedListener onFullScreenClicked);

    //set whether to show the fullscreen button
    void setShowFullScreenButton(boolean show);
    //set whether to show the mute button
    void setShowMuteButton(boolean show);
    //set whether to start as a preview pass
    void setUseTorleRio(boolean useTorleRio);
    //set whether to show the audio switch
    void setShowAudioSwitch(boolean show);

    interface OnAudioSwitchToggledListener {
        void onAudioSwitchToggled(boolean on);
    }

    void addAudioOnlyToggledListener(OnAudioSwitchToggledListener listener);

    void removeAudioOnlyToggledListener(OnAudioSwitchToggledListener onAudioOnlyToggledListener);
    //set whether to show the cast button
    void setShowCastButton(boolean show);

    /**
     * Clears the video from the view.
     */
    void clearVideo();

    interface OnBackButtonClickedListener {
        void onBackButtonClicked();
    }

    void setShowBackButton(boolean show);

    void addBackButtonClickedListener(OnBackButtonClickedListener onBackButtonClicked);

    void removeBackButtonClickedListener(OnBackButtonClickedListener onBackButtonClicked);

    interface OnMuteButtonClickedListener {
        void onMuteButtonClicked();
    }

    void addMuteClickedListener(OnMuteButtonClickedListener muteClickedListener);

    void removeMuteClickedListener(OnMuteButtonClickedListener onMuteButtonClicked);

    /**
     * Gives access to the debug overlay and the controller view that holds the preview pass
     * overlay.
     */
    FoxPlayerDebugView getDebugView();

    FoxPlayerControllerView getController();
}
