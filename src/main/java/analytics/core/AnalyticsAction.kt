package analytics.core

import gg.PrivacyStatus

sealed class AnalyticsAction {
    /**
     * Attributes are required, while a null userId is allowed.
     */
    data class SetUserIdGlobalValues(
        val userId: String? = null,
        val attributes: Map<String, Any?>
    ) : AnalyticsAction()

    data class PrivacyState(val privacyStatus: PrivacyStatus) : AnalyticsAction()

    object Reset : AnalyticsAction()
}
