/*
 * Subclass of DefaultTimeBar that adds no behavior; its two-argument constructor lets layout XML
 * inflate it.
 */
package com.valroto.android.video.playback.player;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

public class FoxPlayerTimeBar extends DefaultTimeBar {

    public FoxPlayerTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
