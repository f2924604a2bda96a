/*
 * Holds the fields an item detail screen needs and carries them across Android process or
 * component boundaries as a Parcelable. The Parcel constructor must read fields in exactly the
 * order writeToParcel writes them, because Parcel data has no field names and a mismatch shifts
 * every later value. CREATOR is the hook Android uses to rebuild instances through that
 * constructor.
 */
package app.videodetail

import android.os.Parcel
import android.os.Parcelable

open class ItemViewData(
    val refId: String,
    private val refType: String,
    private val videoType: String,
    val imageUrl: String?,
    val title: String,
    val subtitle: String,
    val networkLogo: String?,
    val airDate: String?,
    val description: String?,
    private val hasDetailUrl: Boolean,
    val collectionType: String?,
    val seriesType: String?,
    val seasonNumber: Int?,
    val detailUrl: String?,
    val metadata: CharSequence?,
    val isStandalone: Boolean,
    val ctaLabel: String?,
    val vodAvailable: Boolean
) : Parcelable {

    /**
     * The first six strings go through orEmpty(), so a null written for imageUrl comes back as ""
     * rather than null; the later nullable strings keep null.
     */
    constructor(source: Parcel) : this(
        refId = source.readString().orEmpty(),
        refType = source.readString().orEmpty(),
        videoType = source.readString().orEmpty(),
        imageUrl = source.readString().orEmpty(),
        title = source.readString().orEmpty(),
        subtitle = source.readString().orEmpty(),
        networkLogo = source.readString(),
        airDate = source.readString(),
        description = source.readString(),
        hasDetailUrl = source.readByte().toInt() != 0,
        collectionType = source.readString(),
        seriesType = source.readString(),
        seasonNumber = source.readValue(Int::class.java.classLoader) as? Int,
        detailUrl = source.readString(),
        metadata = source.readString(),
        isStandalone = source.readByte().toInt() != 0,
        ctaLabel = source.readString(),
        vodAvailable = source.readByte().toInt() != 0
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(refId)
        dest.writeString(refType)
        dest.writeString(videoType)
        dest.writeString(imageUrl)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(networkLogo)
        dest.writeString(airDate)
        dest.writeString(description)
        // Booleans travel as a single byte, 1 or 0, and the reader treats any non-zero byte as
        // true.
        dest.writeByte(if (hasDetailUrl) 1 else 0)
        dest.writeString(collectionType)
        dest.writeString(seriesType)
        dest.writeValue(seasonNumber)
        dest.writeString(detailUrl)
        dest.writeString(metadata?.toString())
        dest.writeByte(if (isStandalone) 1 else 0)
        dest.writeString(ctaLabel)
        dest.writeByte(if (vodAvailable) 1 else 0)
    }

    /**
     * Named CREATOR so the companion is exposed as the static field Android looks up when
     * unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<ItemViewData> {
        override fun createFromParcel(source: Parcel): ItemViewData = ItemViewData(source)
        override fun newArray(size: Int): Array<ItemViewData?> = arrayOfNulls(size)
    }
}
