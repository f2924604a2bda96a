/*
 * Extends VideoItem with authentication flags and an up-next URL, mapped by Gson names and by a
 * generated Moshi adapter. Its fields are written to the parcel after the parent's fields. So the
 * parcel constructor lets super read first, then reads the same four values in the same order.
 */
package com.privoza.delta.network.model.shared.item

import android.os.Parcel
import android.os.Parcelable

import com.privoza.delta.network.model.shared.RequiredEntitlements

import com.squareup.moshi.JsonClass

import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
class PlayerScreenVideoItem : VideoItem {

    @SerializedName(value = "upNextUrl")
    var upNextUrl: String? = ""

    @SerializedName(value = "requiresAuth")
    var requiresAuth: Boolean = false

    @SerializedName(value = "requiresAuthLive")
    var requiresAuthLive: Boolean = false

    @SerializedName(value = "requiresMVPDAuth")
    var requiresMvpdAuth: Boolean = false

    constructor(parcel: Parcel? = null) : super(parcel) {
        if (parcel != null) {
            // Booleans travel as ints with 1 meaning true. A null parcel keeps the defaults.
            requiresAuth = parcel.readInt() == 1
            requiresAuthLive = parcel.readInt() == 1
            requiresMvpdAuth = parcel.readInt() == 1
            upNextUrl = parcel.readString()
        }
    }

    /**
     * Clips never need auth. Otherwise isLive picks the flag: for example, a live non-clip item
     * with requiresAuthLive true returns true whatever requiresAuth holds.
     */
    fun isAuthReallyRequired(): Boolean = if ("clip" == videoType) {
        false
    } else when {
        isLive -> requiresAuthLive
        else -> requiresAuth
    }

    val isUserAuthReallyEntitled: Boolean get() {
        // True when the matching entitlement list is null or empty, including when
        // requiredEntitlements itself is null.
        return when {
            isLive -> requiredEntitlements?.live.isNullOrEmpty()
            else -> requiredEntitlements?.vod.isNullOrEmpty()
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(if (requiresAuth) 1 else 0)
        dest.writeInt(if (requiresAuthLive) 1 else 0)
        dest.writeInt(if (requiresMvpdAuth) 1 else 0)
        dest.writeString(upNextUrl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PlayerScreenVideoItem> {
        override fun createFromParcel(parcel: Parcel): PlayerScreenVideoItem = PlayerScreenVideoItem(parcel)
        override fun newArray(size: Int): Array<PlayerScreenVideoItem?> = arrayOfNulls(size)
    }
}
