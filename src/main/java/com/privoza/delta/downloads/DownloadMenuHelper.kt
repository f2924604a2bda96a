/*
 * Shows a themed popup menu of download actions for one asset, with the menu chosen by the asset's
 * current download status. showPopMenu maps the status to a menu resource and inflates it. It then
 * replaces the titles of the delete, retry, pause and resume items with strings from the string
 * provider. Clicks go to a DownloadPopupMenuListener bound to the asset, view model, callback,
 * source page and title. Statuses with no mapped menu show nothing.
 */
package com.privoza.delta.downloads

import android.view.ContextThemeWrapper
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import androidx.annotation.StringRes
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.common.StringProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus
import com.privoza.delta.watch.ui.app.offline.DownloadPopupMenuCallbacks
import com.privoza.delta.watch.ui.app.offline.DownloadVideoViewModel

/**
 * Marks a status that has no popup menu, and is checked before anything is inflated.
 */
private const val INVALID_MENU = -1

/**
 * Helper class for the download popup menu.
 */
class DownloadMenuHelper(
    private val downloadVideoViewModel: DownloadVideoViewModel,
    private val stringProvider: StringProvider
) {

    fun showPopMenu(
        view: View,
        assetId: String,
        status: VideoItemDownloadStatus,
        callback: DownloadPopupMenuCallbacks?,
        popupSource: PageSource,
        videoTitle: String?
    ) {
        // Queued and downloading share the pause menu, and each other listed status has its own
        // menu.
        val menuId = when (status) {
            is VideoItemDownloadStatus.Queued, is VideoItemDownloadStatus.Downloading -> {
                R.menu.popup_download_pause
            }
            is VideoItemDownloadStatus.Paused -> {
                R.menu.popup_download_resume
            }
            is VideoItemDownloadStatus.Error -> {
                R.menu.popup_download_error
            }
            is VideoItemDownloadStatus.Downloaded -> {
                R.menu.popup_download_completed
            }
            is VideoItemDownloadStatus.Expired -> {
                R.menu.popup_download_expired
            }
            else -> {
                INVALID_MENU
            }
        }

        // Returns before any popup is built, so unlisted statuses show nothing and no listener is
        // attached.
        if (INVALID_MENU == menuId) return

        // Wrapping the view's context applies the DownloadPopupMenu style to the popup.
        val wrapper = ContextThemeWrapper(view.context, R.style.DownloadPopupMenu)
        val popup = PopupMenu(wrapper, view)
        val popupMenuInflater = popup.menuInflater
        popupMenuInflater.inflate(menuId, popup.menu)

        // Update menu item titles with strings from the string provider
        popup.menu.findItem(R.id.action_delete_download)?.let { item ->
            updateMenuItemTitle(item, R.string.download_action_delete)
        }
        // findItem returns null when the inflated menu lacks that item, so a title is set only for
        // items that are present.
        popup.menu.findItem(R.id.action_retry_download)?.let { item ->
            updateMenuItemTitle(item, R.string.download_action_retry)
        }
        popup.menu.findItem(R.id.action_pause_download)?.let { item ->
            updateMenuItemTitle(item, R.string.download_action_pause_android)
        }
        popup.menu.findItem(R.id.action_resume_download)?.let { item ->
            updateMenuItemTitle(item, R.string.download_action_resume_android)
        }

        popup.setOnMenuItemClickListener(
            DownloadPopupMenuListener(
                assetId,
                downloadVideoViewModel,
                callback,
                popupSource,
                videoTitle
            )
        )
        popup.show()
    }

    /**
     * Takes the title from the string provider rather than from the menu resource's own text.
     */
    private fun updateMenuItemTitle(menuItem: MenuItem, @StringRes downloadConfigStringRes: Int) {
        menuItem.title = stringProvider.getString(downloadConfigStringRes)
    }
}
