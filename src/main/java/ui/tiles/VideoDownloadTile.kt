package ui.tiles

import com.privoza.delta.network.model.shared.VideoItemDownloadStatus
import java.util.Date

class VideoDownloadTile(
        id: String,
        imageUrl: String,
        title: String,
        var progress: Float,
        var percentWatched: Int,
        val expectedSizeMb: Float,
        var downloadStatus: VideoItemDownloadStatus,
        var expiration: Date
) : BaseTile(id, imageUrl, title) {

    /**
     * percentWatched and downloadStatus are left out, so a change to only those counts as the same
     * content. Float fields use exact equality.
     */
    override fun hasSameContent(other: BaseTile): Boolean {
        return other is VideoDownloadTile
                && progress == other.progress
                && expectedSizeMb == other.expectedSizeMb
                && expiration == other.expiration
                && super.hasSameContent(other)
    }

    /**
     * Id alone is not enough: the other tile must also be a VideoDownloadTile.
     */
    override fun isSameItem(other: BaseTile) = other is VideoDownloadTile
            && super.isSameItem(other)
}
