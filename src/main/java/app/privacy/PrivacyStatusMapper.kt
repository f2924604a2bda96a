package app.privacy

import app.privacy.model.PrivacyStatus

/**
 * Maps internal UI privacy status to external analytics SDK presentation
 */
fun DownloadState.toUiStatus(): PrivacyStatus {
    // Exhaustive when: adding a DownloadState entry fails to compile until it is mapped here.
    return when (this) {
        DownloadState.UNKNOWN -> PrivacyStatus.UNKNOWN
        DownloadState.OPT_IN -> PrivacyStatus.OPT_IN
        DownloadState.OPT_OUT -> PrivacyStatus.OPT_OUT
    }
}
