/*
 * Cast media controller bound to an activity; it adds nothing to the library UIMediaController it
 * extends.
 */
package com.valroto.android.video.player.ext.cast;

import android.app.Activity;

import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController;

public class UIMediaMiniController extends UIMediaController {

  public UIMediaMiniController(Activity activity) {
    super(activity);

  }

}
