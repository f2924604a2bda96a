/*
 * Extends the ExoPlayer control view and finds the preview pass overlay by id once, in the
 * constructor after super has built the controller layout, then hands it out through
 * getTorleRioView.
 */
package com.valroto.android.video.player.views;

import android.content.Context;
import android.util.AttributeSet;

import com.valroto.android.video.player.R;
import com.google.android.exoplayer2.ui.PlayerControlView;

/**
 * Controller view that exposes the preview pass overlay through
 * {@link FoxPlayerDeviceViewUI.ControllerViewUI}
 */
public class FoxPlayerControllerView extends PlayerControlView implements FoxPlayerDeviceViewUI.ControllerViewUI {

    private final FoxTorleRioView torleRioView;

    public FoxPlayerControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Null if the controller layout has no view with this id.
        torleRioView = this.findViewById(R.id.fox_preview_pass_overlay);
    }

    @Override
    public FoxTorleRioView getTorleRioView() {
        return torleRioView;
    }
}
