package com.valroto.android.video.player.cast

import android.content.Context
import androidx.mediarouter.app.MediaRouteActionProvider

/**
 * Media route action provider that uses [FoxMediaRouteDialogFactory] to create its dialogs.
 */
internal class FoxMediaRouteActionProvider(context: Context) : MediaRouteActionProvider(context) {

    /**
     * [FoxMediaRouteDialogFactory] For building
     */
    private val foxMediaRouteDialogFactory by lazy { FoxMediaRouteDialogFactory() }

    /**
     * The lazy factory is forced here at construction, so every dialog this provider shows comes
     * from FoxMediaRouteDialogFactory.
     */
    init { setDialogFactory(foxMediaRouteDialogFactory) }
}
