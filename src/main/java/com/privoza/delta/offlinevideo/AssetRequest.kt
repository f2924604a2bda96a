/*
 * Holds the URL, asset id, availability and expiry times, and optional metadata for one download
 * request.
 */
package com.privoza.delta.offlinevideo

open class AssetRequest(
        val url: String,
        val assetId: String,
        val availabilityStart: Long,
        val availabilityEnd: Long,
        val downloadExpiry: Long,
        val expiryAfterPlay: Long,
        val metaData: Asset.Metadata?)
