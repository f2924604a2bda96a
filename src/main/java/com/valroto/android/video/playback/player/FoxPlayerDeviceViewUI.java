/*
 * Extends the base player view contract with device controls: key art, full-screen, back, mute,
 * audio-only and cast buttons, plus access to the FoxPlayerControllerView and FoxPlayerDebugView.
 * Tap events flow out through listener interfaces registered in add/remove pairs. The nested
 * BackButtonListener, MuteListener and ShowMuteButtonListener run the other way, each accepting
 * one callback through which the holder pushes a show or mute decision. ControllerViewUI and
 * DevicePlaybackUI.DebugUI are implemented by FoxPlayerControllerView and FoxPlayerDebugView.
 */
package com.valroto.android.video.playback.player;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface FoxPlayerDeviceViewUI extends FoxPlayerBaseViewUI {

    void clearVideo();

    /**
     * Accepts a null imagePath, so callers need not check for a missing image before calling.
     */
    void initKeyArtImage(@Nullable String imagePath, boolean force);

    void showKeyArtImage(boolean show, boolean force);

    void addFullScreenClickedListener(OnFullScreenClickedListener listener);

    void removeFullScreenClickedListener(OnFullScreenClickedListener listener);

    void setFullScreen(@NonNull Context context, boolean fullScreen);

    void addBackButtonClickedListener(OnBackButtonClickedListener listener);

    void removeBackButtonClickedListener(OnBackButtonClickedListener listener);

    void addMuteClickedListener(OnMuteButtonClickedListener listener);

    void removeMuteClickedListener(OnMuteButtonClickedListener listener);

    void addAudioOnlyToggledListener(OnAudioSwitchToggledListener listener);

    void removeAudioOnlyToggledListener(OnAudioSwitchToggledListener listener);

    void setShowBackButton(boolean show);

    void setShowMuteButton(boolean show);

    void setShowAudioSwitch(boolean show);

    void setShowFullScreenButton(boolean show);

    /**
     * Returns the concrete controller class rather than ControllerViewUI, so callers can also use
     * its PlayerControlView methods.
     */
    FoxPlayerControllerView getController();

    /**
     * Returns the concrete debug view; its TextView getters return null until it has been
     * inflated.
     */
    FoxPlayerDebugView getDebugView();

    void setShowCastButton(boolean show);

    void setUseTorleRio(boolean show);

    interface ControllerViewUI {
        /**
         * Nullable because the controller looks this overlay up by id, and its layout may not
         * contain it.
         */
        @Nullable
        FoxTorleRioView getTorleRioView();

        interface TorleRioUI {

            void addSignInMvpdClickedListener(OnSignInMvpdClickedListener listener);

            void removeSignInMvpdClickedListener(OnSignInMvpdClickedListener listener);

            void setExpirationTime(long expirationDate);

            interface OnSignInMvpdClickedListener {

                void onSignInMvpdClicked();

            }
        }
    }
    interface OnFullScreenClickedListener {

        void onFullScreenClicked();

    }

    interface OnBackButtonClickedListener {

        void onBackButtonClicked();

    }

    interface OnMuteButtonClickedListener {

        void onMuteButtonClicked();

    }

    /**
     * isChecked carries the switch's new state, so a listener need not read the switch back.
     */
    interface OnAudioSwitchToggledListener {

        void onAudioSwitchToggled(boolean isChecked);

    }

    /**
     * Unlike the add/remove pairs above, these interfaces take one callback through a set method
     * and offer no way to remove it.
     */
    interface BackButtonListener {
        void setBackButtonListener(ShowBackButtonCallback listener);

        interface ShowBackButtonCallback {

            void showBackButton(boolean show);
        }
    }

    interface OnVisibilityChangedListener {
        void onVisibilityChanged();
    }

    interface MuteListener {
        void setMuteListener(MuteCallback listener);

        interface MuteCallback {

            void setMute(boolean isMuted);
        }
    }

    interface ShowMuteButtonListener {
        void setShowMuteButtonListener(MuteButtonCallback listener);

        interface MuteButtonCallback {

            void showMuteButton(boolean isShown);
        }
    }

    interface DevicePlaybackUI {
        /**
         * Each getter returns the TextView for one debug readout; FoxPlayerDebugView returns null
         * from every one of them until it is inflated.
         */
        interface DebugUI {
            TextView getDeviceTextView();
            TextView getDebugTextView();
            TextView getPlaybackTextView();
            TextView getTorleRioView();
            TextView getPingTextView();
            TextView getContentTextView();

            TextView getAnalyticsConvivaTextView();

            TextView getAnalyticsMuxTextView();

            TextView getAnalyticsOpenMeasurementTextView();

            TextView getID3TagTextView();

            TextView getFilmStripTextView();

            TextView getBookMarkTextView();

            TextView getConcurrencyMonitorTextView();
        }
    }

}
