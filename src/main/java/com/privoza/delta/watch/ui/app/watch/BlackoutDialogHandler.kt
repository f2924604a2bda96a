/*
 * Receives a DialogInfo, wraps it with the activity in a BlackoutDialogShow, and hands that to the
 * activity's runDialogShow extension.
 */
package com.privoza.delta.watch.ui.app.watch

import com.privoza.delta.commonuilib.extension.runDialogShow
import com.privoza.delta.watch.ui.app.videoplayer.DialogInfo

internal class BlackoutDialogHandler internal constructor(private val activity: WatchActivity) : (DialogInfo) -> Unit {

    override fun invoke(dialogInfo: DialogInfo) {
        activity.runDialogShow(BlackoutDialogShow(activity, dialogInfo))
    }

}
