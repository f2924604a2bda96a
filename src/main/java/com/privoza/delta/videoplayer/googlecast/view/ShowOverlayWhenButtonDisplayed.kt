package com.privoza.delta.videoplayer.googlecast.view

import android.view.View
import com.google.android.gms.cast.framework.IntroductoryOverlay

/**
 * Shows the cast intro overlay on the first layout pass in which the media route button is on
 * screen, then stops listening, so the overlay is shown at most once per setup.
 */
internal class ShowOverlayWhenButtonDisplayed(
    private val overlay: IntroductoryOverlay
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        if (view.isShown && view.width > 0 && view.height > 0) {
            view.removeOnLayoutChangeListener(this)
            overlay.show()
        }
    }
}
