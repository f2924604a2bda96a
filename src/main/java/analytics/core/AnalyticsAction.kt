/*
 * Sealed set of analytics commands: a customer user id with attributes, a privacy opt-out status,
 * a reset, and a client id update.
 */
package analytics.core

import com.privoza.delta.analytics.appsflyer.PrivacyStatus

sealed class AnalyticsAction {
    data class CustomerUserIdConfig(
        val userId: String? = null,
        val attributes: Map<String, Any?>
    ) : AnalyticsAction()

    data class OptOutConfig(val privacyStatus: PrivacyStatus) : AnalyticsAction()

    object Reset : AnalyticsAction()

    object ClientIdUpdate : AnalyticsAction()
}
