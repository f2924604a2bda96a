/*
 * Shows an ErrorDialogFragment built from the DialogInfo message, button label and cancelable
 * flag, and finishes the activity once it is dismissed.
 */
package com.privoza.delta.watch.ui.app.watch

import android.content.DialogInterface
import com.privoza.delta.commonuilib.dialog.ErrorDialogFragment
import com.privoza.delta.watch.ui.app.videoplayer.DialogInfo

internal class ErrorDialogShow(private val activity: WatchActivity, private val info: DialogInfo) : () -> Unit {

    override fun invoke() {
        showDialog()
    }

    private fun showDialog() {
        // When a fragment tagged "error dialog" is already present, nothing new is shown, so
        // repeated errors yield one dialog.
        if (activity.supportFragmentManager.findFragmentByTag("error dialog") == null) {
            val dialog = ErrorDialogFragment.newInstance(info.message, info.buttonLabel, info.cancelable)
            dialog.setOnDismissListener(DialogInterface.OnDismissListener { activity.finish() })
            dialog.show(activity.supportFragmentManager, "error dialog")
        }
    }
}
