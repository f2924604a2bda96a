package com.privoza.delta.offlinevideo.ui.model

/**
 * A component which represent a button item in the offline download list.
 */
abstract class DownloadButtonItem(val buttonLabel: String) : DownloadItem(buttonLabel, title = buttonLabel) {
    /**
     * Identity is the label, because the constructor passes buttonLabel as the id.
     */
    override fun areItemsTheSame(other: DownloadItem): Boolean {
        return other is DownloadButtonItem && super.areItemsTheSame(other)
    }

    /**
     * buttonLabel is also the id and title, so this repeats checks the parent makes; harmless but
     * redundant.
     */
    override fun areContentsTheSame(other: DownloadItem): Boolean {
        return other is DownloadButtonItem && buttonLabel == other.buttonLabel && super.areContentsTheSame(other)
    }
}
