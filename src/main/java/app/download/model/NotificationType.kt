/*
 * Kinds of download notification, decoded from an integer by position, with a check for whether
 * downloads have stopped or paused.
 */
package app.download.model

enum class NotificationType {
    UNKNOWN,
    NOTIFICATION_DOWNLOAD_START,
    NOTIFICATION_DOWNLOAD_STOPPED,
    NOTIFICATION_DOWNLOAD_COMPLETE,
    NOTIFICATION_DOWNLOAD_UPDATE,
    NOTIFICATION_DOWNLOADS_PAUSED,
    NOTIFICATION_MANIFEST_PARSE_FAILED,
    EVENT_ASSET_DELETED;

    companion object {
        /**
         * Decodes by ordinal, so reordering the constants changes what each number means: 3 gives
         * NOTIFICATION_DOWNLOAD_COMPLETE, and 8 or -1 give UNKNOWN.
         */
        fun fromValue(value: Int): NotificationType {
            return values().getOrNull(value) ?: UNKNOWN
        }

        @JvmStatic
        fun isStoppedOrPaused(type: NotificationType): Boolean {
            return when (type) {
                NOTIFICATION_DOWNLOAD_STOPPED, NOTIFICATION_DOWNLOADS_PAUSED -> true
                else -> false
            }
        }
    }
}
