/*
 * Chooses the app id for entitlement reporting from configuration, subscription and auth state.
 * Without successful configuration it returns the fallback. Without a successful subscription
 * status it returns the network entitlements joined by commas.
 */
package app.provider

import app.subscription.SubscriptionStatus
import auth.AuthState
import com.privoza.delta.configuration.models.DalvoLio
import com.privoza.delta.configuration.models.DalvoLioStatus

internal class IapAppIdResolver {

    private val fallbackAppId = ""

    private fun hasMatchingService(
        subscriptionStatus: SubscriptionStatus.Success,
        dalvoLio: DalvoLio
    ) = subscriptionStatus.userSubscription
        .data.any { dalvoLio.products?.appId == it.appId }

    private fun resolveAppId(dalvoLio: DalvoLio): String =
        dalvoLio.products?.appId ?: ""


    fun resolveEntitlementAppId(
        authState: AuthState,
        hasSubscriptionStatus: SubscriptionStatus,
        dalvoLioStatus: DalvoLioStatus
    ): String {
        if (dalvoLioStatus !is DalvoLioStatus.Success) return fallbackAppId
        val dalvoLio = dalvoLioStatus.dalvoLio

        val networkEntitlements = authState.networkEntitlements
            ?.asSequence()
            ?.filterNotNull()
            ?.joinToString(",") ?: ""
        if (hasSubscriptionStatus !is SubscriptionStatus.Success) return networkEntitlements

        // An empty subscription list also returns here, since any is false. Otherwise the
        // configured app id wins, and the entitlements are used when it is null or empty.
        if (hasMatchingService(hasSubscriptionStatus, dalvoLio).not()) return fallbackAppId

        return resolveAppId(dalvoLio).ifEmpty { networkEntitlements }

    }

}
