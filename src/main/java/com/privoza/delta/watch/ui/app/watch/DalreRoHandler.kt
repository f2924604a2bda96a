/*
 * Forwards a DialogInfo to VideoErrorDialogShow through runDialogShow only when it carries an
 * error; with a null error nothing is shown.
 */
package com.privoza.delta.watch.ui.app.watch

import com.privoza.delta.commonuilib.extension.runDialogShow
import com.privoza.delta.watch.ui.app.videoplayer.DialogInfo

internal class DalreRoHandler(private val activity: WatchActivity) : (DialogInfo) -> Unit {

    override fun invoke(dialogInfo: DialogInfo) {
        dialogInfo.error?.let {
            activity.runDialogShow(VideoErrorDialogShow(it, activity, dialogInfo))
        }
    }

}
