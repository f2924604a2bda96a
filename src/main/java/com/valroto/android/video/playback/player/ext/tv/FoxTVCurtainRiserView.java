package com.valroto.android.video.playback.player.ext.tv;

import android.content.Context;
import android.util.AttributeSet;

import com.valroto.android.video.player.views.FoxCurtainRiserView;

/**
 * A TV implementation of the FoxCurtainRiserView.
 */
public class FoxTVCurtainRiserView extends FoxCurtainRiserView implements FoxTVShutterViewUI {
    /**
     * The Shutter View member.
     */
    private final FoxTVShutterView shutterView;

    /**
     * FoxTVCurtainRiserView constructor.
     * @param context The context.
     * @param attrs The Attribute Set.
     */
    public FoxTVCurtainRiserView(Context context, AttributeSet attrs) {
        // The parent constructor must build the view tree before the shutter view lookup.
        super(context, attrs);
        shutterView = findViewById(R.id.fox_shutter_view);
    }

    /**
     * Title and subtitle are forwarded to the shutter view and silently dropped if the layout
     * lacks it.
     */
    @Override
    public void setTitle(String text) {
        if (shutterView != null) {
            shutterView.setTitle(text);
        }
    }

    @Override
    public void setSubTitle(String text) {
        if (shutterView != null) {
            shutterView.setSubTitle(text);
        }
    }
}
