package com.valroto.android.video.player.ext.cast;

import android.widget.ImageView;

import com.google.android.exoplayer2.ui.TimeBar;

/**
 * Callbacks from the expanded cast controls. On scrub stop, canceled marks a scrub that was
 * aborted.
 */
public interface ExpandedControllerListener {

    void sessionConnected();

    public interface ClosedCaptionsListener {
        void onClosedCaptionsClicked(boolean enabled, ImageView captionImageView);
    }

    public interface TimebarListener {

        void onScrubMove(TimeBar timeBar, long position);

        void onScrubStart(TimeBar timeBar, long position);

        void onScrubStop(TimeBar timeBar, long position, boolean canceled);
    }
}
