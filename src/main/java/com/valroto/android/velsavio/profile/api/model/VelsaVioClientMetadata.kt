/*
 * Holds optional client app and device details and turns them into a snake_case keyed map.
 */
package com.valroto.android.velsavio.profile.api.model

data class VelsaVioClientMetadata(
    val platform: String? = null,
    val appVersion: String? = null,
    val bundleId: String? = null,
    val os: String? = null,
    val osVersion: String? = null,
    val deviceModel: String? = null
) {
    /**
     * Entries come back sorted by key, with app_version first; null values stay in the map.
     */
    fun toMap() = mapOf(
        "platform" to platform,
        "app_version" to appVersion,
        "bundle_id" to bundleId,
        "os" to os,
        "os_version" to osVersion,
        "device_model" to deviceModel
    ).toSortedMap()
}
