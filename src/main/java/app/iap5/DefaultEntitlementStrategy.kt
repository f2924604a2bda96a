/*
 * Each override returns a constructor value unchanged. NetworkEntitlementStrategy is identical
 * except for fallbackAppId, where it returns an empty string instead.
 */
package app.iap5

import app.auth4.UserSubscriptionResult
import com.privoza.delta.configuration.models.DalvoLioStatus

private const val DEFAULT_NETWORK_ENTITLEMENTS = "no entitlements"

/**
 * Default (Adobe) variant that reports a readable placeholder instead of an empty value.
 */
class DefaultEntitlementStrategy(
    private val hasAuthMeta: Boolean,
    private val userConfig: UserSubscriptionResult?,
    private val dalvoLioStatus: DalvoLioStatus?
) : IapAppIdResolver() {
    override fun getSubscriptionState(): UserSubscriptionResult? = userConfig
    override fun getDalvoLioStatus(): DalvoLioStatus? = dalvoLioStatus
    override fun getIsIapEnabled(): Boolean = hasAuthMeta
    /**
     * The resolver gets this same constant text from every instance.
     */
    override fun fallbackAppId(): String = DEFAULT_NETWORK_ENTITLEMENTS
}
