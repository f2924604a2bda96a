/*
 * Carries the five ad parameters through a Parcel by implementing both StreamCastParamsAds and
 * Parcelable, and the secondary constructor copies any other StreamCastParamsAds. writeToParcel
 * and createFromParcel must use the same order: two strings, then the nullable Boolean, then two
 * strings.
 */
package com.valroto.android.video.player.ext.cast.args

import android.os.Parcel
import android.os.Parcelable

class ParcelableStreamCastParamsAds(
    override val adDebugParameter: String?,
    override val privacy: String?,
    override val limitedAdTracking: Boolean?,
    override val publisherId: String?,
    override val siteSection: String?,
) : StreamCastParamsAds, Parcelable {
    constructor(ads: StreamCastParamsAds) : this(
        ads.adDebugParameter,
        ads.privacy,
        ads.limitedAdTracking,
        ads.publisherId,
        ads.siteSection
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(adDebugParameter)
        parcel.writeString(privacy)
        // A presence flag comes first and the value follows only when set, so false writes 1,0 and
        // null writes a single 0, matching the conditional read in createFromParcel.
        parcel.writeInt(limitedAdTracking.let { if (it == null) 0 else 1 })
        limitedAdTracking?.let { parcel.writeInt(if (it) 1 else 0) }

        parcel.writeString(publisherId)
        parcel.writeString(siteSection)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<ParcelableStreamCastParamsAds> {
        override fun createFromParcel(parcel: Parcel): ParcelableStreamCastParamsAds {
            return ParcelableStreamCastParamsAds(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ParcelableStreamCastParamsAds?> {
            return arrayOfNulls(size)
        }
    }
}
