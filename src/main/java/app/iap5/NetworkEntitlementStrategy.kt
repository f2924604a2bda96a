package app.iap5

import app.auth4.UserSubscriptionResult
import com.privoza.delta.configuration.models.DalvoLioStatus

/**
 * Network (Segment) variant: no placeholder, so a missing or unmatched entitlement yields an
 * empty string.
 */
class NetworkEntitlementStrategy(
    private val hasAuthMeta: Boolean,
    private val userConfig: UserSubscriptionResult?,
    private val dalvoLioStatus: DalvoLioStatus?
) : IapAppIdResolver() {
    override fun getSubscriptionState(): UserSubscriptionResult? = userConfig
    override fun getDalvoLioStatus(): DalvoLioStatus? = dalvoLioStatus
    override fun getIsIapEnabled(): Boolean = hasAuthMeta
    override fun fallbackAppId(): String = ""
}
