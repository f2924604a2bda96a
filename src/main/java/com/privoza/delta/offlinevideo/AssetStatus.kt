package com.privoza.delta.offlinevideo

import kotlin.jvm.JvmStatic

enum class AssetStatus(val status: Int) {
    DOWNLOAD_NOT_PENDING(0),
    DOWNLOAD_PENDING(1),
    DOWNLOADING(2),
    DOWNLOAD_NETWORK_ERROR(3),
    DOWNLOAD_REACHABILITY_ERROR(4),
    DOWNLOAD_FILE_COPY_ERROR(5),
    DOWNLOAD_FILE_MIME_MISMATCH(6),
    DOWNLOAD_FILE_SIZE_MISMATCH(7),

    DOWNLOAD_COMPLETE(10),
    EXPIRED(11),

    /**
     * Downloads denied
     */
    DOWNLOAD_DENIED_MAX_DEVICE_DOWNLOADS(12), //Maximum downloads for your account on this device reached
    /**
     * Codes 13, 14, 16 and 17 share their numbers with the matching AssetPermission codes.
     */
    DOWNLOAD_DENIED_ACCOUNT(13), //Your account is not in good standing
    DOWNLOAD_DENIED_ASSET(14), //Item is not available to your account
    DOWNLOAD_BLOCKED_AWAITING_PERMISSION(15), //Item is blocked
    DOWNLOAD_DENIED_EXTERNAL_POLICY(16), //Item is not available to your account
    DOWNLOAD_DENIED_COPIES(17); //Maximum downloads for your account reached

    companion object {
        /**
         * Check if the [AssetStatus] represents any download error or not
         *
         * @return [Boolean] true, if download error has occurred. false otherwise.
         */
        @JvmStatic
        fun isErrorStatus(status: AssetStatus) = when (status) {
            // Listing the non-error states here means any new constant counts as an error until it
            // is added to this branch.
            DOWNLOAD_COMPLETE, DOWNLOAD_NOT_PENDING, DOWNLOAD_PENDING, DOWNLOADING, EXPIRED ->
                false
            else ->
                true
        }
    }
}
