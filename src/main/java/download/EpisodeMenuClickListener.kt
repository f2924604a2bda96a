/*
 * Handles taps in a download's popup menu. Each recognized menu id runs the matching action on the
 * DownloadVideoViewModel, then reports the same event to the optional callback, and returns true.
 * A null item or an unknown id returns false, leaving the tap unhandled.
 */
package download

import android.view.ContextThemeWrapper
import android.view.MenuItem
import android.widget.PopupMenu
import app.share.SourceEventSender
import downloadqueue.DownloadActionCallback

internal class EpisodeMenuClickListener(
    private val contextWrapper: ContextThemeWrapper,
    private val assetId: String,
    private val downloadVideoViewModel: com.privoza.delta.watch.ui.app.offline.DownloadVideoViewModel,
    private val callback: DownloadActionCallback?,
    private val popupSource: app.metrics.PageSource,
    private val title: String?
) : PopupMenu.OnMenuItemClickListener {

    private val analytics = SourceEventSender()

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            app.resources15.ViewIds.action_pause_download -> {
                // Unlike retry and delete, pause and resume are called without assetId.
                downloadVideoViewModel.pauseDownload()
                callback?.onPause()
                true
            }
            app.resources15.ViewIds.action_resume_download -> {
                downloadVideoViewModel.resumeDownload()
                callback?.onResume()
                true
            }
            app.resources15.ViewIds.action_retry_download -> {
                // Retry starts a fresh download for this asset.
                downloadVideoViewModel.retryDownload(assetId)
                callback?.onRetry(assetId)
                true
            }
            app.resources15.ViewIds.action_delete_download -> {
                // Only deletion sends an event, with popupSource and title, and it is sent before
                // the download is deleted.
                analytics.send(popupSource, title)
                downloadVideoViewModel.deleteDownload(assetId)
                callback?.onDelete(assetId)
                true
            }
            else -> false
        }
    }
}
