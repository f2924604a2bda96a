/*
 * Maps a target app type string to an enum constant. Only "receiver_with_applets" matches; any
 * other string gives UNKNOWN.
 */
package tv.belsario.config.api

enum class TargetAppType(val value: String) {

    UNKNOWN("unknown"),
    RECEIVER_WITH_APPLETS("receiver_with_applets");

    companion object {

        fun getValue(targetAppType: String): TargetAppType {
            return when (targetAppType) {
                RECEIVER_WITH_APPLETS.value -> RECEIVER_WITH_APPLETS
                else -> UNKNOWN
            }
        }
    }
}
