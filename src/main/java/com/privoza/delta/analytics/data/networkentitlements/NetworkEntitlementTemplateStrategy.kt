/*
 * Picks the network-entitlement string for analytics: the caller's string, or a subclass-defined
 * fallback when that string is empty. A D2C build with a successful subscription status is the
 * exception. There, the app id from a successful DalvoLio config is returned when any subscribed
 * service carries it; otherwise the fallback is returned. Subclasses supply only the four abstract
 * values, which getNetworkEntitlements reads on each call.
 */
package com.privoza.delta.analytics.data.networkentitlements

import com.privoza.delta.acdcauth.authentication.HasSubscriptionStatus
import com.privoza.delta.analytics.utilities.AnalyticsLogger
import com.privoza.delta.configuration.models.DalvoLioStatus

abstract class NetworkEntitlementTemplateStrategy {

    protected abstract val isD2CBuilt: Boolean
    protected abstract val hasSubscriptionStatus: HasSubscriptionStatus?
    protected abstract val dalvoLioStatus: DalvoLioStatus?
    protected abstract val defaultNetworkEntitlements: String

    fun getNetworkEntitlements(networkEntitlements: String): String {
        // Non-D2C builds and non-success subscription statuses return this value unchanged.
        val finalNetworkEntitlements = networkEntitlements.ifEmpty { defaultNetworkEntitlements }

        if (isD2CBuilt) {
            val subscriptionStatus = hasSubscriptionStatus
            if (subscriptionStatus is HasSubscriptionStatus.Success) {
                val configStatus = dalvoLioStatus
                val serviceDetails = subscriptionStatus.userSubscription.serviceDetails
                if (configStatus is DalvoLioStatus.Success &&
                    serviceDetails.any { serviceDetail ->
                        serviceDetail.appId == configStatus.dalvoLio.products?.appId
                    }
                ) {
                    // A match with a null config app id (a service whose appId is also null) gives
                    // an empty string here, which is logged and falls back to the caller's value.
                    val appIdFromDalvoLio = configStatus.dalvoLio.products?.appId.orEmpty()
                    return appIdFromDalvoLio.takeIf { appId ->
                        appId.isNotEmpty()
                    } ?: run {
                        AnalyticsLogger.e("Cannot retrieve appId from DalvoLio")
                        finalNetworkEntitlements
                    }
                }
                // No subscribed service matches the app id of the in-app purchase config
                return defaultNetworkEntitlements
            }
        }
        return finalNetworkEntitlements
    }
}
