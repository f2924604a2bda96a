/*
 * Exposes a segmented SDK asset as an OfflineVideo: the streaming format is resolved once at
 * construction, and the playback URL is read from the SDK asset on each access.
 */
package app.offlinevideo.adapter

import com.privoza.delta.common.JsonConverter
import com.privoza.delta.offlinevideo.OfflineVideo
import com.briridor.virtuososdk.client.ISegmentedAsset
import java.net.URL

class SegmentedOfflineAsset(asset: ISegmentedAsset, parser: JsonConverter) : OfflineAssetAdapter(asset, parser), OfflineVideo {

    /**
     * Uses the inherited asset, which the superclass constructor has set before this initializer
     * runs.
     */
    private val playbackInfo: OfflineVideo.StreamingFormat =
        OfflineVideo.LOOKUP.fromValue((this.asset as ISegmentedAsset).J1())

    override val format: OfflineVideo.StreamingFormat
        get() = playbackInfo

    override val playbackURL: URL
        get() = (asset as ISegmentedAsset).playbackURL
}
