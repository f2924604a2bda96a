/*
 * Holds one preview entry (text fields, episode count, playback data, favorite item and detail
 * URL) and makes it Parcelable so it can be passed through a Parcel. The secondary constructor
 * reads values in exactly the order writeToParcel writes them, and CREATOR rebuilds instances
 * through that constructor.
 */
package com.privoza.delta.home.previews

import android.os.Parcel
import android.os.Parcelable
import com.privoza.delta.profile.inject.FavoriteItemDto
import com.valroto.playbacktypemodels.PlaybackTypeWithData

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
    val episodes: Int,
    val playbackTypeWithData: PlaybackTypeWithData = PlaybackTypeWithData.Empty,
    val favoriteItem: FavoriteItemDto,
    val detailScreenUrl: String,
) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them; reordering either side shifts
     * every later value. A missing playback value becomes Empty, a missing favorite becomes a
     * default FavoriteItemDto, and a null URL becomes an empty string.
     */
    constructor(parcel: Parcel) : this(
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
        parcel.readParcelable<PlaybackTypeWithData>(PreviewPage::class.java.classLoader)
            ?: PlaybackTypeWithData.Empty,
        parcel.readParcelable<FavoriteItemDto>(PreviewPage::class.java.classLoader)
            ?: FavoriteItemDto(),
        parcel.readString() ?: ""
    )

    /**
     * Any field added here must be read at the same position in the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(showId)
        parcel.writeString(logoUrl)
        parcel.writeString(keyArtUrl)
        parcel.writeString(backgroundImage)
        parcel.writeString(description)
        parcel.writeString(title)
        parcel.writeString(seriesType)
        parcel.writeInt(episodes)
        parcel.writeParcelable(playbackTypeWithData, flags)
        parcel.writeParcelable(favoriteItem, flags)
        parcel.writeString(detailScreenUrl)
    }

    /**
     * Zero means no file descriptors are flagged as contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PreviewPage> {
        override fun createFromParcel(parcel: Parcel): PreviewPage {
            return PreviewPage(parcel)
        }

        /**
         * Returns an array of nulls, for example three nulls for size 3, which the caller fills.
         */
        override fun newArray(size: Int): Array<PreviewPage?> {
            return arrayOfNulls(size)
        }
    }
}
