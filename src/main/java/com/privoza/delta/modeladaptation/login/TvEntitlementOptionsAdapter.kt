/*
 * Builds RequiredEntitlementOptions from a check flag and a comma-separated string of network ids.
 */
package com.privoza.delta.modeladaptation.login

private const val ENTITLEMENT_LIST_DELIMITER = ","

class TvEntitlementOptionsAdapter {
    fun adapt(enableRequiredEntitlementsCheck: Boolean = false, serializedRequiredEntitlements: String = ""): RequiredEntitlementOptions {
        // Empty input gives an empty list rather than one blank id, but "a,,b" keeps its blank
        // middle entry.
        return RequiredEntitlementOptions(enableRequiredEntitlementsCheck, if (serializedRequiredEntitlements.isEmpty()) emptyList() else serializedRequiredEntitlements.split(ENTITLEMENT_LIST_DELIMITER).toList())
    }
}
