/*
 * Wraps one nullable URL as a StreamPortrait that can be sent as a Parcel or through Java
 * serialization. Parcel and serialization both carry only the url, and a null url comes back as
 * null.
 */
package com.valroto.android.video.player.args

import android.os.Parcel
import android.os.Parcelable
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

data class ParcelableStreamPortrait(
    private var url: String?
): StreamPortrait, Parcelable, Serializable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableStreamPortrait> = Creator()
    }

    class Creator : Parcelable.Creator<ParcelableStreamPortrait> {
        /**
         * Reads the single string that writeToParcel wrote, so the two methods must change
         * together.
         */
        override fun createFromParcel(parcel: Parcel): ParcelableStreamPortrait
                = ParcelableStreamPortrait(
            parcel.readString()
        )

        override fun newArray(size: Int): Array<ParcelableStreamPortrait?> = arrayOfNulls(size)
    }

    override fun getUrl(): String? = url

    override fun describeContents(): Int = 0

    @Throws(IOException::class, ClassNotFoundException::class)
    private fun readObject(ois: ObjectInputStream) {
        // Defining readObject replaces default field reading, so this method and writeObject must
        // stay matched.
        url = ois.readObject() as String?
    }
    
    @Throws(IOException::class, ClassNotFoundException::class)
    private fun writeObject(oos: ObjectOutputStream) {
        oos.writeObject(url)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }
}
