package com.privoza.delta.offlinevideo

/**
 * State of the bottom nav download tab.
 */
enum class BottomNavDownloadStatus {
    /**
     * NONE means the download tab shows no badge state.
     */
    NONE,
    NEW,
    EXPIRED,
    ERROR,
    DOWNLOADING
}
