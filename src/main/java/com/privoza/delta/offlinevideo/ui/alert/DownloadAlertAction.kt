/*
 * Button actions for DownloadAlert; valueOf(Int) indexes by ordinal, e.g. 2 gives RETRY, so
 * reordering constants changes every mapping.
 */
package com.privoza.delta.offlinevideo.ui.alert

enum class DownloadAlertAction {
    UNKNOWN,
    MANAGE_DOWNLOADS,
    RETRY,
    DELETE,
    CANCEL;

    companion object {
        // Out-of-range ordinals map to UNKNOWN
        fun valueOf(action: Int): DownloadAlertAction = values().getOrNull(action) ?: UNKNOWN
    }
}
