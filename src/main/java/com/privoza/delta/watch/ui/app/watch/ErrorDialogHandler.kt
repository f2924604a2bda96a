/*
 * Wraps each DialogInfo in an ErrorDialogShow bound to the activity and passes it to the
 * activity's runDialogShow extension.
 */
package com.privoza.delta.watch.ui.app.watch

import com.privoza.delta.commonuilib.extension.runDialogShow
import com.privoza.delta.watch.ui.app.videoplayer.DialogInfo

internal class ErrorDialogHandler(private val activity: WatchActivity) : (DialogInfo) -> Unit {

    override fun invoke(dialogInfo: DialogInfo) {
        activity.runDialogShow(ErrorDialogShow(activity, dialogInfo))
    }

}
