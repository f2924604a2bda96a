/*
 * Holds the title, text, on/off state and key of one debug entry.
 */
package debug

data class DebugFeatureDetails(
    val title: String,
    val description: String,
    val isEnabled: Boolean,
    val uniqueKey: String,
    val shouldStick: Boolean = false
)
