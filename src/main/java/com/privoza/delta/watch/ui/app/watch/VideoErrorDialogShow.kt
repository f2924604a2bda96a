/*
 * Turns a playback Throwable into an error dialog on the watch screen. VideoErrorFacade picks the
 * path. For known errors, the activity's dalreRoHelper builds a DalreRo from the video and
 * response codes, and that DalreRo is shown in an ErrorDialogFragment together with a callback
 * that finishes the activity. Other errors get a bundle from VideoErrorDialogDecorator, built from
 * the DialogInfo title and message. Each path first checks its own fragment tag, so at most one
 * dialog of that kind is added.
 */
package com.privoza.delta.watch.ui.app.watch

import com.privoza.delta.commonuilib.dialog.ErrorDialogFragment
import com.privoza.delta.videoplayer.utilities.VideoErrorDialogDecorator
import com.privoza.delta.videoplayer.utilities.VideoErrorFacade
import com.privoza.delta.watch.ui.app.videoplayer.DialogInfo

internal class VideoErrorDialogShow(private val error: Throwable,
                                   private val activity: WatchActivity,
                                   private val info: DialogInfo) : () -> Unit {

    override fun invoke() {
        showDialog()
    }

    private fun showDialog() {
        val errorFacade = VideoErrorFacade(error)

        if (errorFacade.isKnownError) {
            val errorMetadata = errorFacade.videoErrorMetadata
            val videoErrorCode = errorMetadata.videoErrorCode
            val responseErrorCode = errorMetadata.responseErrorCode
            // Only the PA1000 code passes its own message through to the on-screen error.
            val errorMessage = if (videoErrorCode == "PA1000") errorMetadata.errorMessage else ""
            // For any code other than PA1000, the message given to getDalreRo is empty, so only
            // the two codes shape the result.
            val dalreRo = activity.dalreRoHelper.getDalreRo(videoErrorCode, responseErrorCode, errorMessage)
            if (activity.supportFragmentManager.findFragmentByTag("DalreRo") == null) {
                val dialog = ErrorDialogFragment.newInstance(dalreRo) { activity.finish() }
                dialog.show(activity.supportFragmentManager, "DalreRo")
            }
        } else {
            if (activity.supportFragmentManager.findFragmentByTag("ErrorDialogFragment") == null) {
                val bundle = VideoErrorDialogDecorator.getDecoratorBundle(info.title, info.message, activity.deltaPlayer.onVideoErrorFromNetwork)
                // The decorator receives the raw error and false; unlike the known-error path, no
                // finish callback is passed here.
                val dialog = ErrorDialogFragment.newInstance(bundle, VideoErrorDialogDecorator(error, false))
                dialog.show(activity.supportFragmentManager, "ErrorDialogFragment")
            }
        }
    }
}
