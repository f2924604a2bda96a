/*
 * Holds the identity, screen URLs, titles and access flags of one playable item, built either from
 * a network VideoItem or from its own fields, and passes between components as a Parcelable.
 * writeToParcel and PlayableVideoCreator.createFromParcel work as a pair: they must write and read
 * the same fields in the same order, so adding or moving a property means changing both.
 */
package playback.session

import android.os.Parcel
import android.os.Parcelable
import analytics.core.ContentType
import com.privoza.delta.network.model.shared.item.VideoItem

data class Video(
        val id: String,
        val refId: String = "",
        val refType: ContentType,
        val playerScreenUrl: String = "",
        val livePlayerScreenUrl: String = "",
        val title: String = "",
        val seriesName: String = "",
        val isLive: Boolean,
        val isRestrictedContent: Boolean = false,
        val isUserAuthEntitled: Boolean
) : Parcelable {

    /**
     * For a live item, entitlement comes from isUserAuthEntitledLive, otherwise from
     * isUserAuthEntitled; null text fields become empty strings.
     */
    constructor(videoItem: VideoItem) : this(
            videoItem.id,
            videoItem.refId,
            ContentType.fromLabel(videoItem.refType),
            videoItem.playerScreenUrl.orEmpty(),
            videoItem.livePlayerScreenUrl.orEmpty(),
            videoItem.name.orEmpty(),
            videoItem.seriesName.orEmpty(),
            videoItem.isLive,
            videoItem.isRestrictedContent,
            if (videoItem.isLive) videoItem.isUserAuthEntitledLive else videoItem.isUserAuthEntitled)

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(refId)
        // Stored by enum constant name and restored with valueOf, so the written name must still
        // match a ContentType constant when the parcel is read.
        out.writeString(refType.name)
        out.writeString(playerScreenUrl)
        out.writeString(livePlayerScreenUrl)
        out.writeString(title)
        out.writeString(seriesName)
        // Booleans travel as 1 or 0; the reader treats any non-zero int as true.
        out.writeInt(if (isLive) 1 else 0)
        out.writeInt(if (isRestrictedContent) 1 else 0)
        out.writeInt(if (isUserAuthEntitled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Video> = PlayableVideoCreator()
    }

    class PlayableVideoCreator : Parcelable.Creator<Video> {
        override fun createFromParcel(parcel: Parcel): Video {
            // Reads follow the exact write order of writeToParcel; each non-null assertion throws
            // if its string slot holds null.
            return Video(parcel.readString()!!,
                    parcel.readString()!!,
                    ContentType.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<Video?> {
            return arrayOfNulls(size)
        }
    }
}
