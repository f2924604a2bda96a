/*
 * Carries four nullable strings (ad type, aspect ratio, language and release type) as a
 * StreamReleaseType, sent as a Parcel or through Java serialization. Every path uses the same
 * order: adType, aspectRatio, language, then releaseType. It is a plain class, so no equals or
 * hashCode is generated.
 */
package com.valroto.android.video.player.args

import android.os.Parcel
import android.os.Parcelable
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

class ParcelableStreamReleaseType(
    private var adType: String?,
    private var aspectRatio: String?,
    private var language: String?,
    private var releaseType: String?
): StreamReleaseType, Parcelable, Serializable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableStreamReleaseType> = Creator()
    }

    class Creator : Parcelable.Creator<ParcelableStreamReleaseType> {
        /**
         * The four reads follow writeToParcel's order; all four values are strings, so any
         * reordering would move values into the wrong fields without an error.
         */
        override fun createFromParcel(parcel: Parcel): ParcelableStreamReleaseType
                = ParcelableStreamReleaseType(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<ParcelableStreamReleaseType?> = arrayOfNulls(size)
    }

    override fun getAdType(): String? = adType

    override fun getAspectRatio(): String? = aspectRatio

    override fun getLanguage(): String? = language

    override fun getReleaseType(): String? = releaseType

    override fun describeContents(): Int = 0

    @Throws(IOException::class, ClassNotFoundException::class)
    private fun readObject(ois: ObjectInputStream) {
        // Must match writeObject's order exactly, for the same reason as the parcel reader.
        adType = ois.readObject() as String?
        aspectRatio = ois.readObject() as String?
        language = ois.readObject() as String?
        releaseType = ois.readObject() as String?
    }
    
    @Throws(IOException::class, ClassNotFoundException::class)
    private fun writeObject(oos: ObjectOutputStream) {
        oos.writeObject(adType)
        oos.writeObject(aspectRatio)
        oos.writeObject(language)
        oos.writeObject(releaseType)
    }

    /**
     * Any field added here also needs a read at the same position in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(adType)
        parcel.writeString(aspectRatio)
        parcel.writeString(language)
        parcel.writeString(releaseType)
    }
}
