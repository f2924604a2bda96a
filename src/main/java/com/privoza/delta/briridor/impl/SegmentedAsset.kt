/*
 * Extends the Asset wrapper for segmented SDK assets. The file type is computed once at
 * construction, while the playback URL is read from the SDK on every access.
 */
package com.privoza.delta.briridor.impl

import com.privoza.delta.common.JsonParser
import com.briridor.virtuososdk.client.ISegmentedAsset
import java.net.URL

internal class SegmentedAsset(asset: ISegmentedAsset, parser: JsonParser) : Asset(asset, parser), com.privoza.delta.offlinevideo.SegmentedAsset {

    override val fileType: com.privoza.delta.offlinevideo.SegmentedAsset.FileType? =
        com.privoza.delta.offlinevideo.SegmentedAsset.getFileType(asset.segmentedFileType())

    override val playlist: URL get() = (asset as ISegmentedAsset).playbackURL
}
