/*
 * Holds the data for a preview page and makes it Parcelable so it can travel in a Bundle or
 * Intent. The secondary constructor reads fields in the same order writeToParcel writes them, and
 * CREATOR hands each parcel to that constructor. On read, a null playback becomes
 * Playback2.NullPlayback, a null favorite item becomes a default FavoriteItemDto, and a null
 * detail URL becomes an empty string.
 */
package app.detail.preview

import app.di2.FavoriteItemDto
import app.playback.Playback2

data class PreviewPage(
    val id: String?,
    val type: String?,
    val showId: String?,
    val logoUrl: String?,
    val keyArtUrl: String?,
    val backgroundImage: String?,
    val description: String?,
    val title: String?,
    val seriesType: String?,
    val episodes: kotlin.Int,
    val playbackTypeWithData: Playback2,
    val favoriteItem: FavoriteItemDto,
    val detailScreenUrl: String
) : android.os.Parcelable {
    /**
     * Read order must match writeToParcel field for field; reordering or adding a field on only
     * one side shifts every later value and misreads the rest.
     */
    constructor(parcel: android.os.Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readParcelable<Playback2>(PreviewPage::class.java.classLoader) ?: Playback2.NullPlayback,
        parcel.readParcelable<FavoriteItemDto>(PreviewPage::class.java.classLoader) ?: FavoriteItemDto(),
        parcel.readString() ?: ""
    ) {
    }

    /**
     * Nullable strings are written as they are; Parcel.writeString records null, so readString
     * returns null again for those fields.
     */
    override fun writeToParcel(parcel: android.os.Parcel, flags: kotlin.Int) {
        parcel.writeString(this.id)
        parcel.writeString(this.type)
        parcel.writeString(this.showId)
        parcel.writeString(this.logoUrl)
        parcel.writeString(this.keyArtUrl)
        parcel.writeString(this.backgroundImage)
        parcel.writeString(this.description)
        parcel.writeString(this.title)
        parcel.writeString(this.seriesType)
        parcel.writeInt(this.episodes)
        parcel.writeParcelable(this.playbackTypeWithData, flags)
        parcel.writeParcelable(this.favoriteItem, flags)
        parcel.writeString(this.detailScreenUrl)
    }

    /**
     * Zero means no special contents, such as file descriptors, are declared.
     */
    override fun describeContents(): kotlin.Int {
        return 0
    }

    companion object CREATOR : android.os.Parcelable.Creator<PreviewPage> {
        override fun createFromParcel(parcel: android.os.Parcel): PreviewPage {
            return PreviewPage(parcel)
        }

        override fun newArray(size: kotlin.Int): Array<PreviewPage?> {
            return arrayOfNulls(size)
        }
    }
}
