/*
 * Lists download states with their numeric codes and sorts each state into failure or non-failure.
 */
package app.download.model

enum class DownloadStatus(val code: Int) {
    DOWNLOAD_NOT_PENDING(0), DOWNLOAD_PENDING(1), DOWNLOADING(2),
    DOWNLOAD_NETWORK_ERROR(3), DOWNLOAD_REACHABILITY_ERROR(4),
    DOWNLOAD_FILE_COPY_ERROR(5), DOWNLOAD_FILE_MIME_MISMATCH(6), DOWNLOAD_FILE_SIZE_MISMATCH(7),
    DOWNLOAD_COMPLETE(10), EXPIRED(11),
    DOWNLOAD_DENIED_MAX_DEVICE_DOWNLOADS(12), DOWNLOAD_DENIED_ACCOUNT(13),
    DOWNLOAD_DENIED_ASSET(14), DOWNLOAD_BLOCKED_AWAITING_PERMISSION(15),
    DOWNLOAD_DENIED_EXTERNAL_POLICY(16),
    DOWNLOAD_DENIED_COPIES(17);

    companion object {
        @JvmStatic
        fun isFailure(status: DownloadStatus): Boolean {
            // Five states count as non-failures, EXPIRED among them. Every other constant,
            // including any added later, falls to the else branch and counts as a failure; for
            // example, DOWNLOAD_DENIED_COPIES gives true.
            return when (status) {
                DOWNLOAD_COMPLETE, DOWNLOAD_PENDING, DOWNLOAD_NOT_PENDING, EXPIRED, DOWNLOADING -> false
                else -> true
            }
        }
    }
}
