/*
 * Carries the settings a playback request starts with and flattens them into an Android Parcel.
 * writeToParcel and the nested creator must agree field by field on order and encoding, or later
 * fields are read from the wrong bytes. CREATOR is the static field Android looks up to rebuild
 * instances.
 */
package playback.session

import android.os.Parcel
import android.os.Parcelable

import com.privoza.delta.common.navigation.NavigationOrigin as ContentType

data class PlaybackOptions(
    val navigationOrigin: ContentType = ContentType.UNKNOWN,
    val isAutoPlay: Boolean = false,
    val isFoxLocalChannelContent: Boolean = false,
    val startPosition: Long? = null,
    val isFromDeeplink: Boolean = false
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(navigationOrigin.name)
        dest.writeInt(if (isAutoPlay) 1 else 0)
        dest.writeInt(if (isFoxLocalChannelContent) 1 else 0)
        // A nullable Long is written as a 0/1 presence int followed by the value only when
        // present, so a null start position takes one int and no long.
        if (startPosition == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(startPosition)
        }
        dest.writeInt(if (isFromDeeplink) 1 else 0)
    }

    class PlaybackOptionsCreator() : Parcelable.Creator<PlaybackOptions> {
        override fun createFromParcel(source: Parcel) = PlaybackOptions(
            ContentType.valueOf(source.readString()!!),
            source.readInt() != 0,
            source.readInt() != 0,
            if (source.readInt() == 0) null else source.readLong(),
            source.readInt() != 0
        )

        override fun newArray(size: Int): Array<PlaybackOptions?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlaybackOptions> = PlaybackOptionsCreator()
    }
}
