/*
 * Models a video's download status as a closed set of states, each carrying a progress value and a
 * StringIds value for its icon description, and each can be parcelled as a Parcelable. Every state
 * writes exactly one int. Downloading, Paused and Queued write their progress, while the fixed
 * states write a placeholder 1. Each nested Creator reads that one int back, so the reads stay
 * aligned with the writes in the parcel.
 */
package com.privoza.delta.network.model.shared

import android.os.Parcel
import android.os.Parcelable
import app.network3.StringIds

/**
 * progress is open so the data-class states can expose their own constructor value, while altText
 * is fixed for each subtype.
 */
sealed class VideoItemDownloadStatus(open val progress: Int, val altText: Int) : Parcelable {

    /**
     * This is a plain class, not a data class, so equality is by identity: two separate Downloaded
     * instances are not equal, and the same holds for Error, Expired and NotDownloaded.
     */
    class Downloaded : VideoItemDownloadStatus(100, StringIds.download_completed_icon_description) {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The value is a placeholder, written only so the Creator has one int to consume.
            parcel.writeInt(1)
        }

        class Creator : Parcelable.Creator<Downloaded> {
            override fun createFromParcel(parcel: Parcel): Downloaded {
                // The value is discarded, but the read must stay so the parcel position moves past
                // the int written above.
                parcel.readInt()
                return Downloaded()
            }

            override fun newArray(size: Int): Array<Downloaded?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR = Creator()
        }
    }

    /**
     * As a data class, two Downloading values with the same progress are equal, and the default
     * progress is START_PROGRESS, which is 1, not 0.
     */
    data class Downloading(override val progress: Int = START_PROGRESS) : VideoItemDownloadStatus(progress, StringIds.downloading_icon_description) {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(progress)
        }

        class Creator : Parcelable.Creator<Downloading> {
            override fun createFromParcel(parcel: Parcel): Downloading {
                // Restores progress from the single int, so Downloading(42) round-trips to
                // Downloading(42).
                return Downloading(parcel.readInt())
            }

            override fun newArray(size: Int): Array<Downloading?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR = Creator()
        }
    }

    /**
     * Error and Expired both report progress 0, the same as NotDownloaded, so among the base-class
     * fields only altText tells them apart.
     */
    class Error : VideoItemDownloadStatus(0, StringIds.download_failed_icon_description) {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        class Creator : Parcelable.Creator<Error> {
            override fun createFromParcel(parcel: Parcel): Error {
                parcel.readInt()
                return Error()
            }

            override fun newArray(size: Int): Array<Error?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR = Creator()
        }
    }

    class Expired : VideoItemDownloadStatus(0, StringIds.download_expired_icon_description) {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        class Creator : Parcelable.Creator<Expired> {
            override fun createFromParcel(parcel: Parcel): Expired {
                parcel.readInt()
                return Expired()
            }

            override fun newArray(size: Int): Array<Expired?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR = Creator()
        }
    }

    class NotDownloaded : VideoItemDownloadStatus(0, StringIds.download_icon_description) {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        class Creator : Parcelable.Creator<NotDownloaded> {
            override fun createFromParcel(parcel: Parcel): NotDownloaded {
                parcel.readInt()
                return NotDownloaded()
            }

            override fun newArray(size: Int): Array<NotDownloaded?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR = Creator()
        }
    }

    data class Paused(override val progress: Int = START_PROGRESS) : VideoItemDownloadStatus(progress, StringIds.download_paused_icon_description) {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(progress)
        }

        class Creator : Parcelable.Creator<Paused> {
            override fun createFromParcel(parcel: Parcel): Paused {
                return Paused(parcel.readInt())
            }

            override fun newArray(size: Int): Array<Paused?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR = Creator()
        }
    }

    /**
     * Unlike Downloading and Paused, the base constructor receives START_PROGRESS rather than the
     * argument, but the overriding property still returns the argument: Queued(30).progress is 30.
     */
    data class Queued(override val progress: Int = START_PROGRESS) : VideoItemDownloadStatus(START_PROGRESS, StringIds.download_queued_icon_description) {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes the overriding progress, so Queued(30) parcels as 30 and comes back as
            // Queued(30).
            parcel.writeInt(progress)
        }

        class Creator : Parcelable.Creator<Queued> {
            override fun createFromParcel(parcel: Parcel): Queued {
                return Queued(parcel.readInt())
            }

            override fun newArray(size: Int): Array<Queued?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR = Creator()
        }
    }

    companion object {
        /**
         * Used as the default progress for Downloading, Paused and Queued.
         */
        const val START_PROGRESS = 1
    }
}
