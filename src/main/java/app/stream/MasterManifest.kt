/*
 * Represents the master playlist as a main-manifest item based at its own source URL, reporting
 * the asset UUID as its id.
 */
package app.stream

import com.briridor.virtuososdk.internal.impl.manifeststream.ManifestType
import com.briridor.virtuososdk.internal.impl.manifeststream.StreamItemType

/**
 * A Master Manifest Representation
 */
class MasterManifest(
    sourceUrl: String,
    private val assetUuid: String,
    enabled: Boolean,
    retryLimit: Int) : ManifestStreamItem(sourceUrl, StreamItemType.MainManifest, ManifestType.ManifestTypeMaster, sourceUrl, enabled, retryLimit) {
    override fun getId(): String {
        return assetUuid
    }
}
