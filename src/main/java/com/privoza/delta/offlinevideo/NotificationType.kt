/*
 * Lists download notification types, maps an integer back to a type by ordinal, and tells whether
 * a type means downloads were interrupted.
 */
package com.privoza.delta.offlinevideo

enum class NotificationType {
    UNKNOWN,
    NOTIFICATION_DOWNLOAD_START,
    NOTIFICATION_DOWNLOAD_STOPPED,
    NOTIFICATION_DOWNLOAD_COMPLETE,
    NOTIFICATION_DOWNLOAD_UPDATE,
    NOTIFICATION_DOWNLOADS_PAUSED,
    NOTIFICATION_MANIFEST_PARSE_FAILED;

    companion object {
        @JvmStatic
        fun getNotificationType(type: Int): NotificationType {
            // Indexes by ordinal, so 2 gives NOTIFICATION_DOWNLOAD_STOPPED, while a negative or
            // out-of-range number gives UNKNOWN.
            return values().getOrNull(type) ?: UNKNOWN
        }

        @JvmStatic
        fun isInterrupted(type: NotificationType): Boolean {
            return when(type) {
                NOTIFICATION_DOWNLOAD_STOPPED, NOTIFICATION_DOWNLOADS_PAUSED -> true
                else -> false
            }
        }
    }
}
