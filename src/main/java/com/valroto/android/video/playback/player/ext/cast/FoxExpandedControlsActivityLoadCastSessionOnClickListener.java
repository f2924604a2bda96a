/*
 * Click handler that calls the activity's loadCastSession with true; it differs from the Off
 * variant only in that argument.
 */
package com.valroto.android.video.playback.player.ext.cast;

import android.view.View;

class FoxExpandedControlsActivityLoadCastSessionOnClickListener implements View.OnClickListener {

    final FoxExpandedControlsActivity activity;

    FoxExpandedControlsActivityLoadCastSessionOnClickListener(FoxExpandedControlsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadCastSession(true);
    }
}
