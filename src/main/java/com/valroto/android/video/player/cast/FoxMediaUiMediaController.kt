package com.valroto.android.video.player.cast

import android.app.Activity
import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController

/**
 * Represents the media player controller used by the cast controller dialog.
 *
 * @param activity - The activity of this controller
 */
internal class FoxMediaUiMediaController(activity: Activity) : UIMediaController(activity) {

    /**
     * [FoxMediaUiController] Fox Ui Network Controller
     */
    val foxMediaUiController by lazy { FoxMediaUiController() }
}
