/*
 * Supplies the inputs the shared entitlement logic reads, with an empty fallback, so empty input
 * and unmatched subscriptions both yield "".
 */
package com.privoza.delta.analytics.data.networkentitlements

import com.privoza.delta.acdcauth.authentication.HasSubscriptionStatus
import com.privoza.delta.configuration.models.DalvoLioStatus

class SegmentNetworkEntitlementStrategy(
    override val isD2CBuilt: Boolean,
    override val hasSubscriptionStatus: HasSubscriptionStatus?,
    override val dalvoLioStatus: DalvoLioStatus?
) : NetworkEntitlementTemplateStrategy() {

    override val defaultNetworkEntitlements: String = ""
}
