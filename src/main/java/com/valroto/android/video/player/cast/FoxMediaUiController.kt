package com.valroto.android.video.player.cast

import com.google.android.gms.cast.framework.media.uicontroller.UIController

/**
 * The UI controller the cast controller dialog binds its control view to, so the view follows the
 * cast session through the [FoxMediaUiMediaController]; it keeps the base session handling.
 */
internal class FoxMediaUiController : UIController()
