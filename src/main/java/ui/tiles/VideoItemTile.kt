package ui.tiles

import com.privoza.delta.network.model.shared.VideoItemDownloadStatus
import com.privoza.delta.network.model.shared.item.VideoItem
import java.util.Date

class VideoItemTile(
        id: String,
        imageUrl: String,
        title: String,
        var progress: Float,
        val expectedSizeMb: Float,
        var downloadStatus: VideoItemDownloadStatus,
        var expiration: Date,
        val videoItem: VideoItem
) : BaseTile(id, imageUrl, title) {

    /**
     * downloadStatus and videoItem are not compared, so a change to only those counts as the same
     * content. progress and expectedSizeMb compare as exact floats.
     */
    override fun hasSameContent(other: BaseTile): Boolean {
        return other is VideoItemTile
                && progress == other.progress
                && expectedSizeMb == other.expectedSizeMb
                && expiration == other.expiration
                && super.hasSameContent(other)
    }

    /**
     * A VideoDownloadTile with the same id is still a different item.
     */
    override fun isSameItem(other: BaseTile) = other is VideoItemTile
            && super.isSameItem(other)
}
