/*
 * Contract a cast playback view meets on top of the base player view: it shows a background image
 * loaded from a URL, a casting status text, and exposes a debug view.
 */
package com.valroto.android.video.playback.player.ext.cast;

import android.content.Context;
import android.widget.TextView;

import com.valroto.android.video.playback.player.FoxPlayerBaseViewUI;

public interface FoxPlayerCastViewUI extends FoxPlayerBaseViewUI {

    public interface CastPlaybackUI {
        /**
         * Text views for cast state, session, player state, device, progress, ad and version
         * details.
         */
        public interface DebugUI {
            public TextView getCastStateTextView();

            public TextView getCastSessionTextView();

            public TextView getCastPlayerStateTextView();

            public TextView getCastDeviceTextView();

            public TextView getCastPlayerProgressTextView();

            public TextView getCastPlayerAdTextView();

            public TextView getCastVersionTextView();
        }
    }

    public void setBackgroundImage(Context context, String imageUrl);

    public void setCastingStatus(String status);

    public FoxCastPlayerDebugView getCastDebugView();
}
