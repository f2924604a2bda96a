/*
 * Holds the purchase steps read from the iap_collections key and lets them travel in a Parcel.
 * writeToParcel writes them as a typed list, and the Parcel constructor reads them back in the
 * same layout.
 */
package com.privoza.delta.configuration.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class IapFlowConfig(@SerializedName("iap_collections") val steps: List<IapMajorStep>? = null) : Parcelable {

    /**
     * Reads the list written by writeToParcel. A null list written there comes back as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.createTypedArrayList(IapMajorStep.CREATOR)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(steps)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Parcelable framework can find it.
     */
    companion object CREATOR : Parcelable.Creator<IapFlowConfig> {
        override fun createFromParcel(parcel: Parcel): IapFlowConfig {
            return IapFlowConfig(parcel)
        }

        override fun newArray(size: Int): Array<IapFlowConfig?> {
            return arrayOfNulls(size)
        }
    }
}
