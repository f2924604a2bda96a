/*
 * Gson-mapped details-screen panel that can also travel in a Parcel. Its text, images, items and
 * validFor come from JSON keys, while refId and refType are inherited from AbstractItem and set
 * separately. writeToParcel writes fourteen values and the Parcel constructor reads them back in
 * the same sequence, with the two inherited fields last, so the two methods must change together.
 */
package com.privoza.delta.modeladaptation.detailscreenredesign.model

import android.os.Parcel
import android.os.Parcelable
import com.privoza.delta.network.adapter.ItemImages
import com.privoza.delta.network.model.shared.Items
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.google.gson.annotations.SerializedName

data class DetailsScreenPanel(

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("ctaText")
    val ctaText: String? = null,

    @SerializedName("alternativeHeadline")
    val alternativeHeadline: String? = null,

    @SerializedName("collectionType")
    val collectionType: String? = null,

    @SerializedName("headline")
    val headline: String? = null,

    @SerializedName("images")
    val itemImages: ItemImages? = ItemImages(),

    @SerializedName("items")
    val items: Items? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("panelType")
    val panelType: String? = null,

    @SerializedName("promoType")
    val promoType: String? = null,

    @SerializedName("validFor")
    val validFor: Long?
) : AbstractItem(), Parcelable {

    /**
     * Each read consumes the next value, so the argument order mirrors the write order exactly;
     * readValue with a safe cast lets a null validFor come back as null instead of failing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(ItemImages::class.java.classLoader),
        parcel.readParcelable(Items::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long
    ) {
        // The inherited fields are read after the constructor arguments because they are written
        // last, and a null written for either comes back as an empty string, not null.
        refId = parcel.readString() ?: ""
        refType = parcel.readString() ?: ""
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(description)
        dest.writeString(ctaText)
        dest.writeString(alternativeHeadline)
        dest.writeString(collectionType)
        dest.writeString(headline)
        dest.writeParcelable(itemImages, flags)
        dest.writeParcelable(items, flags)
        dest.writeString(name)
        dest.writeString(panelType)
        dest.writeString(promoType)
        // writeValue tags the value with its type, which lets a null Long survive the round trip
        // where writeLong could not carry it.
        dest.writeValue(validFor)
        dest.writeString(refId)
        dest.writeString(refType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so the Parcelable lookup finds it, and createFromParcel
     * delegates to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<DetailsScreenPanel> {
        override fun createFromParcel(parcel: Parcel): DetailsScreenPanel {
            return DetailsScreenPanel(parcel)
        }

        override fun newArray(size: Int): Array<DetailsScreenPanel?> {
            return arrayOfNulls(size)
        }
    }
}
