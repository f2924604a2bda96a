/*
 * Shows an ErrorDialogFragment built from the DialogInfo title, message and button label under the
 * tag BlackoutErrorDialog.
 */
package com.privoza.delta.watch.ui.app.watch

import android.content.DialogInterface
import com.privoza.delta.commonuilib.dialog.ErrorDialogFragment
import com.privoza.delta.watch.ui.app.videoplayer.DialogInfo

internal class BlackoutDialogShow(private val activity: WatchActivity, private val info: DialogInfo) : () -> Unit {

    override fun invoke() {
        showDialog()
    }

    private fun showDialog() {
        val dialog = ErrorDialogFragment.newInstance(info.title, info.message, info.buttonLabel)
        // Any dismissal of the dialog that reaches this listener ends the watch screen by
        // finishing the activity.
        dialog.setOnDismissListener(DialogInterface.OnDismissListener { activity.finish() })
        dialog.show(activity.supportFragmentManager, "BlackoutErrorDialog")
    }
}
