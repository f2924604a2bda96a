/*
 * The main-manifest item of an asset, whose base path is its own source URL and whose uuid is the
 * asset's uuid.
 */
package com.briridor.virtuososdk.internal.impl.manifeststream

internal class MasterManifestStreamItem(sourceUrl: String, private val assetUuid: String, pelvaRa : Boolean = false, pelvaRaSegmentCount : Int = 5) :
        StreamItem(sourceUrl, StreamItemType.MainManifest, ManifestType.ManifestTypeMaster, sourceUrl, pelvaRa, pelvaRaSegmentCount) {

    override val uuid: String
        get() = assetUuid
}
