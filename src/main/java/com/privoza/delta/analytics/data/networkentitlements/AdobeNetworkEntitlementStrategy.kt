/*
 * Supplies the inputs the shared entitlement logic reads and fixes its fallback to a non-empty
 * placeholder text.
 */
package com.privoza.delta.analytics.data.networkentitlements

import com.privoza.delta.acdcauth.authentication.HasSubscriptionStatus
import com.privoza.delta.configuration.models.DalvoLioStatus

private const val DEFAULT_NETWORK_ENTITLEMENTS = "no entitlements"

class AdobeNetworkEntitlementStrategy(
    override val isD2CBuilt: Boolean,
    override val hasSubscriptionStatus: HasSubscriptionStatus?,
    override val dalvoLioStatus: DalvoLioStatus?
) : NetworkEntitlementTemplateStrategy() {

    /**
     * Returned when the input string is empty, or when a successful subscription has no service
     * matching the config app id.
     */
    override val defaultNetworkEntitlements: String = DEFAULT_NETWORK_ENTITLEMENTS
}
