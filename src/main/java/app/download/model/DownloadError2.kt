/*
 * Maps integer download error codes to named constants. fromCode checks every constant for a
 * matching code and falls back to UNKNOWN, so the order in which constants are declared does not
 * matter.
 */
package app.download.model

enum class DownloadError2(val code: Int) {
    UNKNOWN(-1),
    NO_ERROR(0),
    BLOCKED_CELL(1),
    BLOCKED_PAUSED(2),
    BLOCKED_BATTERY(3),
    BLOCKED_HEADROOM(4),
    BLOCKED_STORAGE(5),
    BLOCKED_ERROR_HTTP(6),
    BLOCKED_NETWORK(7),
    ERROR_FILE(8),
    ERROR_FILE_MIME_TYPE(9),
    ERROR_FILE_EXPECTED_SIZE(10),
    ERRORS_MAXED(12),
    ERROR_EXPIRED(13),
    ERROR_UNKNOWN(14),
    PRIORITY_CHANGE(15),
    FILE_REMOVED(16),
    FILE_EXPIRED(17),
    BLOCKED_AUTHENTICATION(18),
    BLOCKED_AWAITING_PERMISSION(22),
    ERROR_DOWNLOAD_DENIED_ACCOUNT(20),
    ERROR_DOWNLOAD_DENIED_ASSETS(21),
    DENIED_MAX_DEVICE_DOWNLOADS(19),
    DENIED_EXTERNAL_POLICY(23),;

    companion object {
        /**
         * For example, fromCode(22) yields BLOCKED_AWAITING_PERMISSION, while fromCode(11) yields
         * UNKNOWN because no constant has code 11.
         */
        fun fromCode(code: Int): DownloadError2 {
            return values().find { it.code == code } ?: UNKNOWN
        }
    }
}
