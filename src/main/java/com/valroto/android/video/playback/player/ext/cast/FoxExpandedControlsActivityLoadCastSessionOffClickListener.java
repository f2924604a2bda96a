/*
 * Click handler that calls the activity's loadCastSession with false and holds a strong reference
 * to the activity while it lives.
 */
package com.valroto.android.video.playback.player.ext.cast;

import android.view.View;

class FoxExpandedControlsActivityLoadCastSessionOffClickListener implements View.OnClickListener {

    final FoxExpandedControlsActivity activity;

    FoxExpandedControlsActivityLoadCastSessionOffClickListener(FoxExpandedControlsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadCastSession(false);
    }
}
