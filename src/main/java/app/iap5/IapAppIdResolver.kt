package app.iap5

import app.auth4.UserSubscriptionResult
import app.support.TaggedLogger
import com.privoza.delta.configuration.models.DalvoLioStatus

/**
 * Chooses between the network appId and the IAP appId.
 * If IAP is enabled and the user's subscription contains the appId from the IAP config,
 * the IAP config's appId is used to unlock the content.
 */
abstract class IapAppIdResolver {
    protected abstract fun getSubscriptionState(): UserSubscriptionResult?
    protected abstract fun getDalvoLioStatus(): DalvoLioStatus?
    protected abstract fun getIsIapEnabled(): Boolean
    protected abstract fun fallbackAppId(): String

    fun resolveAppId(networkEntitlements: String): String {
        // An empty network value is treated like a missing one and replaced by the fallback appId.
        val appId = networkEntitlements.takeIf { it.isNotEmpty() } ?: fallbackAppId()
        if (!getIsIapEnabled()) return appId
        val subscriptionState = getSubscriptionState()
        // Without a successful subscription result there is nothing to match, so the network or
        // fallback appId stands.
        if (subscriptionState !is UserSubscriptionResult.Success) return appId
        val dalvoLioStatus = getDalvoLioStatus()
        val serviceDetails = subscriptionState.userSubscription.serviceDetails
        // A null products appId can still match a service detail whose appId is null, which is why
        // emptiness is rechecked below.
        if (dalvoLioStatus is DalvoLioStatus.Success &&
            serviceDetails.any { it.appId == dalvoLioStatus.dalvoLio.products?.appId }
        ) {
            val iapAppId = dalvoLioStatus.dalvoLio.products?.appId ?: ""
            // Guards the null or blank config appId that slipped past the match above.
            if (iapAppId.isEmpty()) {
                TaggedLogger.logInfo("Cannot retrieve appId from DalvoLio")
                return appId
            }
            return iapAppId
        }
        // subscription doesn't match the IAP config: use the fallback appId
        return fallbackAppId()
    }
}
