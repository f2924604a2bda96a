/*
 * Holds in-app update settings; both day counts are kept as strings.
 */
package update.config

data class InAppUpdateDomainConfig(
        val enabled: Boolean,
        val minimumVersionName: String,
        val daysToShowFlexibleUpdate: String,
        val daysToShowImmediateUpdate: String
)
