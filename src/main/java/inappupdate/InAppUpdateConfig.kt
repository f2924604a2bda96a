package inappupdate

/**
 * The in-app update settings as the config service sends them; the same fields as
 * update.config.InAppUpdateDomainConfig, each of which may be absent from the response.
 */
data class InAppUpdateConfig(
        val enabled: Boolean? = null,
        val minimumVersionName: String? = null,
        val daysToShowFlexibleUpdate: String? = null,
        val daysToShowImmediateUpdate: String? = null
)
