package com.valroto.android.video.player.cast

import androidx.mediarouter.app.MediaRouteControllerDialogFragment
import androidx.mediarouter.app.MediaRouteDialogFactory

/**
 * Allows us to override the creation of the dialog fragments from the default implementation.
 */
internal class FoxMediaRouteDialogFactory : MediaRouteDialogFactory() {

    /**
     * FoxMediaRouteDialogFactory controller dialog fragment
     */
    private val foxMediaControllerDialogFragment by lazy { FoxMediaControllerDialogFragment() }

    /**
     * Returns the [FoxMediaControllerDialogFragment] used as the media route controller dialog fragment.
     *
     * @return The media route controller dialog fragment instance.
     */
    override fun onCreateControllerDialogFragment(): MediaRouteControllerDialogFragment {
        // The lazy delegate returns the same fragment instance on every call instead of creating a
        // new one each time.
        return foxMediaControllerDialogFragment
    }
}
