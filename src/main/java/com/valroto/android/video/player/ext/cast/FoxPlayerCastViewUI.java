/*
 * Contract for a cast playback view that adds to the base and buffering UI a debug view, a
 * background image loaded from a url string, and a casting status text.
 */
package com.valroto.android.video.player.ext.cast;

import android.content.Context;
import android.widget.TextView;

import com.valroto.android.video.playback.player.ext.cast.FoxCastPlayerDebugView;
import com.valroto.android.video.player.views.FoxPlayerBaseViewUI;

public interface FoxPlayerCastViewUI extends FoxPlayerBaseViewUI, FoxPlayerBaseViewUI.BufferingUi {

    public FoxCastPlayerDebugView getCastDebugView();

    void setBackgroundImage(Context context, String url);

    void setCastingStatus(String status);

    interface CastPlaybackUI {

        /**
         * Exposes the TextViews a debug screen fills with cast version, device, session and state,
         * plus player ad, progress and state.
         */
        interface DebugUI {

            TextView getCastVersionTextView();

            TextView getCastDeviceTextView();

            TextView getCastSessionTextView();

            TextView getCastStateTextView();

            TextView getCastPlayerAdTextView();

            TextView getCastPlayerProgressTextView();

            TextView getCastPlayerStateTextView();
        }

    }

}
