/*
 * Wraps the TV-entitlement flag, which is false when built without arguments.
 */
package com.privoza.delta.authentication.entitlement

data class TvEntitlementSettingsResult(val tveEnabled: Boolean = false)
