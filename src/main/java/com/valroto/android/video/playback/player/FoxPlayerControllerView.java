/*
 * Extends ExoPlayer's PlayerControlView to expose one extra overlay, found by id in its layout,
 * through the ControllerViewUI contract.
 */
package com.valroto.android.video.playback.player;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.valroto.android.video.playback.R;
import com.google.android.exoplayer2.ui.PlayerControlView;

public class FoxPlayerControllerView extends PlayerControlView
        implements FoxPlayerDeviceViewUI.ControllerViewUI {

    /**
     * Field initializers run after the superclass constructor returns, so this lookup sees the
     * views that constructor inflated; if the id is absent the field stays null.
     */
    private final FoxTorleRioView torleRioView = findViewById(R.id.fox_preview_pass_overlay);

    public FoxPlayerControllerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Nullable
    @Override
    public FoxTorleRioView getTorleRioView() {
        return torleRioView;
    }

}
