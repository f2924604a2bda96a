/*
 * Holds the fields that both download request types share, all fixed at construction.
 */
package com.privoza.delta.offlinevideo

abstract class DownloadAsset(
    val url: String,
    val assetId: String,
    val startOffset: Long,
    val maxBytes: Long,
    val durationMillis: Long,
    val expectedBytes: Long,
    val metadata: Asset.Metadata?
)
