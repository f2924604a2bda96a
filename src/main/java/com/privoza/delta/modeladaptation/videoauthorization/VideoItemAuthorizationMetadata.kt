/*
 * Carries three authorization flags for a video item and moves them through an Android Parcel as
 * one byte per flag. writeToParcel and the Parcel constructor must keep the same field order, or
 * flags come back swapped. CREATOR is the object the framework uses to rebuild instances and
 * arrays.
 */
package com.privoza.delta.modeladaptation.videoauthorization

import android.os.Parcel
import android.os.Parcelable

class VideoItemAuthorizationMetadata(
    val hasAuthorizationError: Boolean,
    val isRestrictedContent: Boolean,
    val isUserEntitled: Boolean
) : Parcelable {
    /**
     * Any nonzero byte reads as true, and the fields are read in exactly the order writeToParcel
     * writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (hasAuthorizationError) 1 else 0)
        parcel.writeByte(if (isRestrictedContent) 1 else 0)
        parcel.writeByte(if (isUserEntitled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoItemAuthorizationMetadata> {
        override fun createFromParcel(parcel: Parcel): VideoItemAuthorizationMetadata {
            return VideoItemAuthorizationMetadata(parcel)
        }

        override fun newArray(size: Int): Array<VideoItemAuthorizationMetadata?> {
            return arrayOfNulls(size)
        }
    }
}
