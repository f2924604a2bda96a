/*
 * Extends the exoplayer DefaultTimeBar so that two sets of setters compete for its position,
 * duration and buffered position. A one-way mode flag decides which set reaches the parent: by
 * default only the content variants apply and the inherited overrides are ignored, and after
 * doNotOverrideDefaultPositionMethods only the inherited ones apply. The class also keeps the
 * requested enabled state separate from a force-disable flag.
 */
package com.valroto.android.video.player;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

public class FoxPlayerTimeBar extends DefaultTimeBar {

    /**
     * The last position that actually reached the parent bar, from whichever setter is currently
     * active.
     */
    private long timeBarPosition;
    private boolean forceDisabled;
    private boolean enabled;
    private boolean doNotOverrideDefaultPositionMethods;

    public FoxPlayerTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Makes this time bar use the default setPosition, setDuration and setBufferedPosition
     * methods; their content variants are then ignored.
     */
    public void doNotOverrideDefaultPositionMethods() {
        this.doNotOverrideDefaultPositionMethods = true;
    }

    public long getTimeBarPosition() {
        return this.timeBarPosition;
    }

    @Override
    public void setBufferedPosition(long position) {
        if (doNotOverrideDefaultPositionMethods) super.setBufferedPosition(position);
    }

    public void setContentBufferedPosition(long position) {
        if (!doNotOverrideDefaultPositionMethods) super.setBufferedPosition(position);
    }

    public void setContentDuration(long duration) {
        if (!doNotOverrideDefaultPositionMethods) super.setDuration(duration);
    }

    public void setContentPosition(long position) {
        if (!doNotOverrideDefaultPositionMethods) {
            timeBarPosition = position;
            super.setPosition(position);
        }
    }

    @Override
    public void setDuration(long duration) {
        if (doNotOverrideDefaultPositionMethods) super.setDuration(duration);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Stored so that setForceDisabled can reapply it. For example, setEnabled(true) followed
        // by setForceDisabled(true) disables the bar, and a later setForceDisabled(false) enables
        // it again.
        this.enabled = enabled;
        super.setEnabled(!forceDisabled && enabled);
    }

    public void setForceDisabled(boolean forceDisabled) {
        this.forceDisabled = forceDisabled;
        setEnabled(this.enabled);
    }

    @Override
    public void setPosition(long position) {
        if (doNotOverrideDefaultPositionMethods) {
            timeBarPosition = position;
            super.setPosition(position);
        }
    }
}
