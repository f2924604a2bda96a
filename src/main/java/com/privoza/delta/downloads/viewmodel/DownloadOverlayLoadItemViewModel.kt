/*
 * Holds an overlay loading item without config and adds no behaviour.
 */
package com.privoza.delta.downloads.viewmodel

import com.privoza.delta.offlinevideo.ui.model.DownloadOverlayLoadItem

class DownloadOverlayLoadItemViewModel(item: DownloadOverlayLoadItem) :
    DownloadItemViewModel(item)
