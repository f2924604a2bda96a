package com.privoza.delta.offlinevideo.ui.model

/**
 * Represents a Browse button item in the offline download list.
 */
class DownloadBrowseItem(buttonLabel: String) : DownloadButtonItem(buttonLabel) {
    /**
     * Narrower than the parent check, so a More button with the same label is never treated as the
     * same item.
     */
    override fun areItemsTheSame(other: DownloadItem): Boolean {
        return other is DownloadBrowseItem && super.areItemsTheSame(other)
    }

    override fun areContentsTheSame(other: DownloadItem): Boolean {
        return other is DownloadBrowseItem && buttonLabel == other.buttonLabel && super.areContentsTheSame(other)
    }
}
