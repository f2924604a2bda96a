package com.privoza.delta.offlinevideo

/**
 * The codes are declared out of numeric order and 11 is not used; getStopReason matches on num,
 * not on ordinal, so the declaration order does not matter.
 */
enum class StopReason(val num: Int) {
    /**
     * Unknown
     */
    UNKNOWN(-1),
    /**
     * No download error has occurred.
     */
    NO_ERROR(0),
    /**
     * The download has been stopped by the device being on a blocked (i.e. watermarked over 3G) connection.
     */
    BLOCKED_CELL(1),
    /**
     * The download is paused, most likely because it has been done manually by the user.
     */
    BLOCKED_PAUSED(2),
    /**
     * The download has been stopped because the device battery level is low
     */
    BLOCKED_BATTERY(3),
    /**
     * The download has been stopped because the device headroom has been breached.
     */
    BLOCKED_HEADROOM(4),
    /**
     * The download has been stopped because the device storage has been breached.
     */
    BLOCKED_STORAGE(5),
    /**
     * The download has been blocked as the server at the other end is returning HTTP errors.
     */
    BLOCKED_ERROR_HTTP(6),
    /**
     * The network is not accessible.
     */
    BLOCKED_NETWORK(7),
    /**
     * The asset could not be accessed on the server storage.
     */
    ERROR_FILE(8),
    /**
     * The mime type of the downloaded asset did not match with the expected mime type.
     */
    ERROR_FILE_MIME_TYPE(9),
    /**
     * The length of the downloaded file did not match with the content length provided by the server.
     */
    ERROR_FILE_EXPECTED_SIZE(10),
    /**
     * The maximum number of errors has been reached in downloading.
     */
    ERRORS_MAXED(12), // number of errors allowed has been maxed out
    /**
     * The asset has expired.
     */
    ERROR_EXPIRED(13), // file expired
    /**
     * An unknown error has occurred.
     */
    ERROR_UNKNOWN(14),
    /**
     * The priority of the item changed.
     */
    PRIORITY_CHANGE(15), // priority changed
    /**
     * The file has been forcibly removed from the queue.
     */
    FILE_REMOVED(16),
    /**
     * The file has expired.
     */
    FILE_EXPIRED(17),
    /**
     * The device has not been successfully registered yet, or the credentials are incorrect.
     */
    BLOCKED_AUTHENTICATION(18), // authentication error
    /**
     * The download is awaiting permission.
     */
    BLOCKED_AWAITING_PERMISSION(22), // awaiting download permission
    /**
     * The account associated with the device has blocked this asset from being downloaded
     */
    ERROR_DOWNLOAD_DENIED_ACCOUNT(20), // account denied
    /**
     * The asset downloaded from a third party backend cannot be downloaded because the download count for that
     * individual asset has been reached.
     */
    ERROR_DOWNLOAD_DENIED_ASSETS(21), //asset denied
    /**
     * Maximum devices allowed to download is reached.
     */
    DENIED_MAX_DEVICE_DOWNLOADS(19), // MaxDeviceDownloads reached
    /**
     * The asset has been blocked by an external policy.
     */
    DENIED_EXTERNAL_POLICY(23);

    companion object {
        @JvmStatic
        fun getStopReason(num: Int): StopReason {
            for (stopReason in StopReason.values()) {
                if (stopReason.num == num) {
                    return stopReason
                }
            }
            // Any unmatched code, 11 for example, maps to UNKNOWN, which isError treats as not an
            // error.
            return UNKNOWN
        }

        /**
         * Indicates whether or not we should list this as an error
         */
        @JvmStatic
        fun isError(reason: StopReason): Boolean {
            // Pauses, priority changes, forced removals, NO_ERROR and UNKNOWN are not listed as
            // errors; every other reason, including the BLOCKED_ ones for network and battery,
            // counts as an error.
            when (reason) {
                BLOCKED_PAUSED,
                NO_ERROR,
                UNKNOWN,
                PRIORITY_CHANGE,
                FILE_REMOVED -> return false
                else -> return true
            }
        }
    }
}
