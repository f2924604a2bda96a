/*
 * Carries the text and start time shown for one live player item and lets it pass between Android
 * components as a Parcelable. writeToParcel writes the twelve fields in constructor order, and the
 * Parcel constructor, reached through ParcelCreator, reads them back in that same order, so the
 * two must always change together. startTime travels as nullable epoch milliseconds, and the two
 * CharSequence fields go through TextUtils so their parcelable spans survive. equals and hashCode
 * cover every field, so models that compare equal also hash alike.
 */
package app.liveplayer

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import java.util.Date

class LivePlayerContentModel(
        val startTime: Date?,
        val networkLogo: String?,
        val sportTag: String?,
        val name: String?,
        val secondaryTitle: String?,
        val displaySubText: CharSequence?,
        val actorsList: String?,
        val metadata: CharSequence?,
        val description: String?,
        val seriesName: String?,
        val videoType: String?,
        val id: String?): Parcelable {

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where the Android framework
         * looks for it when unparcelling.
         */
        @JvmField
        val CREATOR = ParcelCreator()
    }

    /**
     * Each read must mirror the write at the same position, because reading one field out of order
     * shifts every later value.
     */
    constructor(parcel: Parcel) : this(
            (parcel.readValue(Long::class.java.classLoader) as Long?)?.let { Date(it) },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
            parcel.readString(),
            TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    ) {

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LivePlayerContentModel) return false
        // CharSequence fields compare with their own equals, so a String and a spanned text with
        // the same characters count as different.
        return startTime == other.startTime &&
                networkLogo == other.networkLogo &&
                sportTag == other.sportTag &&
                name == other.name &&
                secondaryTitle == other.secondaryTitle &&
                displaySubText == other.displaySubText &&
                actorsList == other.actorsList &&
                metadata == other.metadata &&
                description == other.description &&
                seriesName == other.seriesName &&
                videoType == other.videoType &&
                id == other.id
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable receiver returns 0 for null, which matches the explicit
        // ?: 0 used for the last two fields.
        var result = startTime.hashCode()
        result = 31 * result + networkLogo.hashCode()
        result = 31 * result + sportTag.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + secondaryTitle.hashCode()
        result = 31 * result + displaySubText.hashCode()
        result = 31 * result + actorsList.hashCode()
        result = 31 * result + metadata.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + seriesName.hashCode()
        result = 31 * result + (videoType?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LivePlayerContentModel(startTime=$startTime, networkLogo=$networkLogo, sportTag=$sportTag, name=$name, " +
                "secondaryTitle=$secondaryTitle, displaySubText=$displaySubText, actorsList=$actorsList, " +
                "metadata=$metadata, description=$description, seriesName=$seriesName, videoType=$videoType, id=$id)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // startTime goes through writeValue so a null startTime survives the round trip.
        parcel.writeValue(startTime?.time)
        parcel.writeString(networkLogo)
        parcel.writeString(sportTag)
        parcel.writeString(name)
        parcel.writeString(secondaryTitle)
        // TextUtils writes a type marker plus the text's parcelable spans, which
        // CHAR_SEQUENCE_CREATOR reads back in the constructor.
        TextUtils.writeToParcel(displaySubText, parcel, flags)
        parcel.writeString(actorsList)
        TextUtils.writeToParcel(metadata, parcel, flags)
        parcel.writeString(description)
        parcel.writeString(seriesName)
        parcel.writeString(videoType)
        parcel.writeString(id)
    }

    class ParcelCreator: Parcelable.Creator<LivePlayerContentModel> {
        override fun createFromParcel(parcel: Parcel): LivePlayerContentModel {
            return LivePlayerContentModel(parcel)
        }

        override fun newArray(size: Int): Array<LivePlayerContentModel?> {
            // Every slot starts as null, with the length taken from the caller's size.
            return Array<LivePlayerContentModel?>(size) {null}
        }
    }

    override fun describeContents(): Int {
        // Zero because nothing written here is a file descriptor.
        return 0
    }
}
