/*
 * Adapts caption button clicks to the activity by toggling the shared caption flag. Both callback
 * arguments are ignored, so the new state comes only from ExpandedControlsUtility.
 */
package com.valroto.android.video.playback.player.ext.cast;

import android.widget.ImageView;

class FoxExpandedControlsActivityClosedCaptionsListener implements ExpandedControllerListener.ClosedCaptionsListener {

    final FoxExpandedControlsActivity activity;

    FoxExpandedControlsActivityClosedCaptionsListener(FoxExpandedControlsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClosedCaptionsClicked(boolean enabled, ImageView captionImageView) {
        activity.closedCaptionsButtonSwitch(!activity.expandedControlsUtility.getIsClosedCaptions());
    }
}
