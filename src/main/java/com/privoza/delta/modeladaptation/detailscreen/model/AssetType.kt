/*
 * Sealed variants that each carry one asset string: a title, an image URL, or ASSET_NONE for the
 * no-asset and error cases.
 */
package com.privoza.delta.modeladaptation.detailscreen.model

const val ASSET_NONE = ""

sealed class AssetType(val asset: String) {
    object NoAsset : AssetType(ASSET_NONE)
    data class TextAsset(val title: String) : AssetType(title)
    data class ImageUrlAsset(val url: String) : AssetType(url)
    class ErrorOnAsset(val exception: java.lang.Exception) : AssetType(ASSET_NONE)
}
