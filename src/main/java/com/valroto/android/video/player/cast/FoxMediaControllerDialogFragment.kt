package com.valroto.android.video.player.cast

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.mediarouter.app.MediaRouteControllerDialog
import androidx.mediarouter.app.MediaRouteControllerDialogFragment

/**
 * Used for casting operations to manage the state of the dialog, rendering, etc.
 */
class FoxMediaControllerDialogFragment : MediaRouteControllerDialogFragment() {

    /**
     * The network media controller/dialog which gets instantiated appropriately.
     */
    private var dialog: FoxMediaRouteControllerDialog? = null

    /**
     * [FoxMediaUiMediaController] MediaPlayer controller
     */
    private var uiMediaController: FoxMediaUiMediaController? = null

    /**
     * Overridden to use the custom ui dialog view as well as set up the controller for that UI.
     */
    override fun onCreateControllerDialog(context: Context, savedInstanceState: Bundle?): MediaRouteControllerDialog {

        // Prefers the dialog context when it is an Activity and otherwise falls back to the
        // fragment's activity; if neither is available the controller stays null and the dialog is
        // built without one.
        uiMediaController =
                (context as? Activity)?.let {
                    FoxMediaUiMediaController(it)
                }
                        ?: activity?.let { FoxMediaUiMediaController(it) }

        // dialog is never assigned here, so every call builds a new dialog; the controller is
        // attached before the dialog's onCreate binds its views.
        return dialog
                ?: FoxMediaRouteControllerDialog(context).also {
                    uiMediaController?.let { controller ->
                        it.setUiController(controller)
                    }
                }
    }

    /**
     * dispose() runs before super.onDestroy() so the controller releases its bindings while the
     * fragment is still valid.
     */
    public override fun onDestroy() {
        dialog = null
        uiMediaController?.dispose()
        super.onDestroy()
    }
}
