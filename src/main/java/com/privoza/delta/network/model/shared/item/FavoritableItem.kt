/*
 * Pairs an item's type and id, which Gson reads from the keys "@type" and "id", and lets the pair
 * travel between Android components as a Parcel. toFavoriteItem converts the pair to a
 * FavoriteItemDto. writeToParcel and the Parcel constructor must keep the same field order, type
 * then id, or the values come back swapped.
 */
package com.privoza.delta.network.model.shared.item

import android.os.Parcel
import android.os.Parcelable

import com.privoza.delta.profile.inject.FavoriteItemDto

import com.google.gson.annotations.SerializedName

data class FavoritableItem(
        @SerializedName("@type")
        val type: String?,
        @SerializedName("id")
        val id: String?
): Parcelable {
        /**
         * Returns null when either field is null, so callers never receive a FavoriteItemDto with
         * a missing id or type.
         */
        fun toFavoriteItem(): FavoriteItemDto? =
                if(id != null && type != null)
                        FavoriteItemDto(
                                id,
                                type
                        )
                else null

        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString()) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(type)
                parcel.writeString(id)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<FavoritableItem> {
                override fun createFromParcel(parcel: Parcel): FavoritableItem {
                        return FavoritableItem(parcel)
                }

                override fun newArray(size: Int): Array<FavoritableItem?> {
                        return arrayOfNulls(size)
                }
        }
}
