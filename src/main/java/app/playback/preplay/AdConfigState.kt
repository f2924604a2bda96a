package app.playback.preplay

/**
 * Ads are either off, or on with a parameter name and debug string.
 */
sealed class AdConfigState {
    object Disabled : AdConfigState()
    data class Enabled(val parameterName: String, val adDebugString: String) : AdConfigState()
}
