/*
 * Holds tracking and analytics values for one piece of content as an immutable Kotlin data class
 * with 32 properties, read from JSON by Gson through the key names in each @SerializedName.
 * Because every constructor parameter has a default, Kotlin also generates a no-argument
 * constructor, so JSON keys that are missing keep the defaults listed here. Instances cross
 * Android process or component boundaries as Parcelables: writeToParcel flattens them, and CREATOR
 * rebuilds them through the Parcel constructor in the same order. equals and hashCode are written
 * out by hand over all 32 properties, while toString prints only the first 23.
 */
package com.privoza.delta.network.model.shared

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TrackingProperties(
    @field:SerializedName("containerId")
    val containerId: String? = null,

    @field:SerializedName("duration")
    val duration: Double = 0.0,

    @field:SerializedName("contentId")
    val contentId: String? = null,

    @field:SerializedName("uID")
    val uID: String? = null,

    @field:SerializedName("seriesName")
    val seriesName: String? = null,

    @field:SerializedName("title")
    val title: String? = null,

    @field:SerializedName("freewheelId")
    val freewheelId: String? = null,

    @field:SerializedName("freewheelSiteSection")
    val freewheelSiteSection: String? = null,

    @field:SerializedName("platform")
    val platform: String? = null,

    @field:SerializedName("recommendationId")
    val recommendationId: String? = null,

    @field:SerializedName("network")
    val network: String? = null,

    @field:SerializedName("appName")
    val appName: String? = null,

    @field:SerializedName("brand")
    val brand: String? = null,

    @field:SerializedName("contentType")
    val contentType: String? = null,

    @field:SerializedName("isLiveVideo")
    val isLiveVideo: Boolean = false,

    @field:SerializedName("authRequired")
    val isAuthRequired: Boolean = false,

    @field:SerializedName("CDN")
    val cdn: String? = null,

    @field:SerializedName("assetName")
    val assetName: String? = null,

    @field:SerializedName("show")
    val show: String? = null,

    @field:SerializedName("localStation")
    val localStation: String? = null,

    @field:SerializedName("affWin")
    val affWin: String? = null,

    @field:SerializedName("programType")
    val programType: String? = null,

    @field:SerializedName("mediaSourceDaiConfiguration")
    val mediaSourceDaiConfiguration: String? = null,

    @field:SerializedName("mux_video_cdn")
    val muxCdn: String? = null,

    @field:SerializedName("mux_video_series")
    val muxVideoSeries: String? = null,

    @field:SerializedName("mux_video_title")
    val muxVideoTitle: String? = null,

    @field:SerializedName("mux_sub_property_id")
    val muxSubPropertyId: String? = null,

    @field:SerializedName("mux_video_stream_type")
    val muxStreamType: String? = null,

    @field:SerializedName("mux_player_name")
    val muxPlayerName: String? = null,

    @field:SerializedName("mux_viewer_user_id")
    val muxViewerId: String? = null,

    @field:SerializedName("mux_experiment_name")
    val muxExperimentName: String? = null,

    @field:SerializedName("modelMetaData")
    val trackingModelMetaData: TrackingModelMetadata? = null
) : Parcelable {

    // Replaces the data-class default and stops after mediaSourceDaiConfiguration, so the eight
    // mux properties and trackingModelMetaData never appear in its output. Two instances that
    // differ only in those properties print identically.
    override fun toString(): String {
        // Most values are wrapped in single quotes, but duration, freewheelId,
        // freewheelSiteSection and the two booleans are not. A null string prints as the word null
        // inside the quotes, for example containerId='null'.
        return "TrackingProperties{" +
            "containerId='" + containerId + '\''.toString() +
            ", duration=" + duration +
            ", contentId='" + contentId + '\''.toString() +
            ", uID='" + uID + '\''.toString() +
            ", seriesName='" + seriesName + '\''.toString() +
            ", title='" + title + '\''.toString() +
            ", freewheelId=" + freewheelId +
            ", freewheelSiteSection=" + freewheelSiteSection +
            ", platform='" + platform + '\''.toString() +
            ", recommendationId='" + recommendationId + '\''.toString() +
            ", network='" + network + '\''.toString() +
            ", appName='" + appName + '\''.toString() +
            ", brand='" + brand + '\''.toString() +
            ", contentType='" + contentType + '\''.toString() +
            ", isLiveVideo=" + isLiveVideo +
            ", authRequired=" + isAuthRequired +
            ", CDN='" + cdn + '\''.toString() +
            ", assetName='" + assetName + '\''.toString() +
            ", show='" + show + '\''.toString() +
            ", localStation='" + localStation + '\''.toString() +
            ", affWin='" + affWin + '\''.toString() +
            ", programType='" + programType + '\''.toString() +
            ", mediaSourceDaiConfiguration='" + mediaSourceDaiConfiguration + '\''.toString() +
            '}'.toString()
    }

    // Writes 31 values and then trackingModelMetaData. The order here is the contract the Parcel
    // constructor reads back.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString accepts null and readString returns it as null, so the nullable strings
        // round-trip without a separate presence flag.
        dest.writeString(this.containerId)
        // duration is a non-null primitive, so it is written raw and read back with readDouble at
        // the second position.
        dest.writeDouble(this.duration)
        dest.writeString(this.contentId)
        dest.writeString(this.uID)
        dest.writeString(this.seriesName)
        dest.writeString(this.title)
        dest.writeString(this.freewheelId)
        dest.writeString(this.freewheelSiteSection)
        dest.writeString(this.platform)
        dest.writeString(this.recommendationId)
        dest.writeString(this.network)
        dest.writeString(this.appName)
        dest.writeString(this.brand)
        dest.writeString(this.contentType)
        // Each boolean is boxed and written as a Serializable, taking the 15th and 16th positions.
        // The reading side casts readSerializable() back to Boolean, which works because these
        // values are never null when written.
        dest.writeSerializable(this.isLiveVideo)
        dest.writeSerializable(this.isAuthRequired)
        dest.writeString(this.cdn)
        dest.writeString(this.assetName)
        dest.writeString(this.show)
        dest.writeString(this.localStation)
        dest.writeString(this.affWin)
        dest.writeString(this.programType)
        dest.writeString(this.mediaSourceDaiConfiguration)
        dest.writeString(this.muxCdn)
        dest.writeString(this.muxVideoSeries)
        dest.writeString(this.muxVideoTitle)
        dest.writeString(this.muxSubPropertyId)
        dest.writeString(this.muxStreamType)
        dest.writeString(this.muxPlayerName)
        dest.writeString(this.muxViewerId)
        dest.writeString(this.muxExperimentName)
        // writeParcelable records the nested object's class and contents, or a null marker when it
        // is absent. The reading side loads it with TrackingModelMetadata's class loader, so a
        // null value round-trips as null.
        dest.writeParcelable(this.trackingModelMetaData, flags)
    }

    // Reads values in exactly the order writeToParcel writes them, passed by position into the
    // primary constructor. Any field added, removed or reordered must change both places together,
    // or later values shift into the wrong properties.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as Boolean,
        parcel.readSerializable() as Boolean,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(TrackingModelMetadata::class.java.classLoader)
    )

    // Returning 0 declares that no special objects such as file descriptors are flagged for this
    // parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Compares the same 32 properties the Parcel carries, in declaration order, and returns on the
    // first mismatch. Any property that is added or removed must be changed here and in hashCode
    // together, or equal objects could hash differently.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Returns false for null or for any other type. A data class is final, so no subclass can
        // reach this check.
        if (other !is TrackingProperties) return false

        if (containerId != other.containerId) return false
        // duration is compared with compareTo, not !=, and it counts as equal only when compareTo
        // returns 0.
        if (duration.compareTo(other.duration) != 0) return false
        if (contentId != other.contentId) return false
        if (uID != other.uID) return false
        if (seriesName != other.seriesName) return false
        if (title != other.title) return false
        if (freewheelId != other.freewheelId) return false
        if (freewheelSiteSection != other.freewheelSiteSection) return false
        if (platform != other.platform) return false
        if (recommendationId != other.recommendationId) return false
        if (network != other.network) return false
        if (appName != other.appName) return false
        if (brand != other.brand) return false
        if (contentType != other.contentType) return false
        if (isLiveVideo != other.isLiveVideo) return false
        if (isAuthRequired != other.isAuthRequired) return false
        if (cdn != other.cdn) return false
        if (assetName != other.assetName) return false
        if (show != other.show) return false
        if (localStation != other.localStation) return false
        if (affWin != other.affWin) return false
        if (programType != other.programType) return false
        if (mediaSourceDaiConfiguration != other.mediaSourceDaiConfiguration) return false
        if (muxCdn != other.muxCdn) return false
        if (muxVideoSeries != other.muxVideoSeries) return false
        if (muxVideoTitle != other.muxVideoTitle) return false
        if (muxSubPropertyId != other.muxSubPropertyId) return false
        if (muxStreamType != other.muxStreamType) return false
        if (muxPlayerName != other.muxPlayerName) return false
        if (muxViewerId != other.muxViewerId) return false
        if (muxExperimentName != other.muxExperimentName) return false
        // The nested metadata is compared with TrackingModelMetadata's own equals, and two nulls
        // count as equal.
        if (trackingModelMetaData != other.trackingModelMetaData) return false

        return true
    }

    // Folds every property into an Int by multiplying the running value by 31 and adding the next
    // hash, in the same order equals checks them. A null counts as 0 and Int overflow simply
    // wraps. For an instance with all defaults every step adds 0, because 0.0.hashCode() is 0, so
    // the result is 0.
    override fun hashCode(): Int {
        var result = containerId?.hashCode() ?: 0
        result = 31 * result + duration.hashCode()
        result = 31 * result + (contentId?.hashCode() ?: 0)
        result = 31 * result + (uID?.hashCode() ?: 0)
        result = 31 * result + (seriesName?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (freewheelId?.hashCode() ?: 0)
        result = 31 * result + (freewheelSiteSection?.hashCode() ?: 0)
        result = 31 * result + (platform?.hashCode() ?: 0)
        result = 31 * result + (recommendationId?.hashCode() ?: 0)
        result = 31 * result + (network?.hashCode() ?: 0)
        result = 31 * result + (appName?.hashCode() ?: 0)
        result = 31 * result + (brand?.hashCode() ?: 0)
        result = 31 * result + (contentType?.hashCode() ?: 0)
        // The booleans add 1 or 0 rather than their boxed hash. With only isLiveVideo true, the
        // value is 1 after this step and is then multiplied by 31 once for each of the 17 later
        // properties.
        result = 31 * result + (if (isLiveVideo) 1 else 0)
        result = 31 * result + (if (isAuthRequired) 1 else 0)
        result = 31 * result + (cdn?.hashCode() ?: 0)
        result = 31 * result + (assetName?.hashCode() ?: 0)
        result = 31 * result + (show?.hashCode() ?: 0)
        result = 31 * result + (localStation?.hashCode() ?: 0)
        result = 31 * result + (affWin?.hashCode() ?: 0)
        result = 31 * result + (programType?.hashCode() ?: 0)
        result = 31 * result + (mediaSourceDaiConfiguration?.hashCode() ?: 0)
        result = 31 * result + (muxCdn?.hashCode() ?: 0)
        result = 31 * result + (muxVideoSeries?.hashCode() ?: 0)
        result = 31 * result + (muxVideoTitle?.hashCode() ?: 0)
        result = 31 * result + (muxSubPropertyId?.hashCode() ?: 0)
        result = 31 * result + (muxStreamType?.hashCode() ?: 0)
        result = 31 * result + (muxPlayerName?.hashCode() ?: 0)
        result = 31 * result + (muxViewerId?.hashCode() ?: 0)
        result = 31 * result + (muxExperimentName?.hashCode() ?: 0)
        result = 31 * result + (trackingModelMetaData?.hashCode() ?: 0)
        return result
    }

    // Android's Parcelable machinery looks up a static field named CREATOR, and @JvmField exposes
    // it as a plain static field rather than a getter on the companion.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrackingProperties> = object : Parcelable.Creator<TrackingProperties> {
            // Delegates to the Parcel constructor, which consumes values in writeToParcel's order.
            override fun createFromParcel(source: Parcel): TrackingProperties {
                return TrackingProperties(source)
            }

            // Returns an array of nulls of the requested size for the caller to fill with
            // createFromParcel results.
            override fun newArray(size: Int): Array<TrackingProperties?> {
                return arrayOfNulls(size)
            }
        }
    }
}
