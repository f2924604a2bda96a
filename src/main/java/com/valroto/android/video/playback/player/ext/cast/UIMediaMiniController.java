/*
 * UIMediaController bound to an activity, adding no behaviour of its own.
 */
package com.valroto.android.video.playback.player.ext.cast;

import android.app.Activity;

import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController;

public class UIMediaMiniController extends UIMediaController {

    public UIMediaMiniController(Activity activity) {
        super(activity);
    }

}
