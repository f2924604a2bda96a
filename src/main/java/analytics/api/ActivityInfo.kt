/*
 * Data holder pairing an activity's class name with its hash code.
 */
package analytics.api

data class ActivityInfo(
    val activityClassName: String,
    val activityHashCode: Int
)
