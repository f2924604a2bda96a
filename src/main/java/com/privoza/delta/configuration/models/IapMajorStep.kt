/*
 * A flow step that Gson builds from JSON (the breadcrumbs and collection_views keys fill
 * showBreadcrumb and modules) and that moves between Android components as a Parcelable. The
 * parcel constructor reads fields in exactly the order writeToParcel writes them. Booleans travel
 * as single bytes, and modules go through IapModule's own CREATOR.
 */
package com.privoza.delta.configuration.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IapMajorStep(
        val id: String?,
        val title: String?,
        val visible: Boolean,
        @SerializedName("breadcrumbs")
        val showBreadcrumb: Boolean,
        @SerializedName("collection_views")
        val modules: List<IapModule>?
) : Parcelable {
    /**
     * Reads must mirror writeToParcel one for one, so adding, removing or reordering a field in
     * only one of the two methods misreads every later field.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.createTypedArrayList(IapModule)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeByte(if (visible) 1 else 0)
        parcel.writeByte(if (showBreadcrumb) 1 else 0)
        // A null modules list still round-trips: writeTypedList marks it and createTypedArrayList
        // gives back null.
        parcel.writeTypedList(modules)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static field named CREATOR, so the companion must keep this name.
     */
    companion object CREATOR : Parcelable.Creator<IapMajorStep> {
        override fun createFromParcel(parcel: Parcel): IapMajorStep {
            return IapMajorStep(parcel)
        }

        override fun newArray(size: Int): Array<IapMajorStep?> {
            return arrayOfNulls(size)
        }
    }
}
