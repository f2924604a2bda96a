/*
 * Gson reads the nullable entitlements field into a map from string keys to suffix lists.
 */
package com.privoza.delta.acdcauth.data

import com.google.gson.annotations.SerializedName

data class EntitlementsMap(
    @SerializedName("entitlements")
    val entitledNetworks: Map<String, EntitlementSuffixes>?
)
