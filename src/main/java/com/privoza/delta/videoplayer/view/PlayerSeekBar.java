/*
 * SeekBar subclass that adds no behavior; its four constructors pass their arguments unchanged to
 * SeekBar, so it can be built in code or inflated from layout XML.
 */
package com.privoza.delta.videoplayer.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class PlayerSeekBar extends SeekBar {

    public PlayerSeekBar(Context context) {
        super(context);
    }

    public PlayerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument SeekBar constructor exists only from API 21, so this overload must not run
     * on older devices.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PlayerSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

}
