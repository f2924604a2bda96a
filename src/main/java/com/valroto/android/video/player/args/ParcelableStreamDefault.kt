/*
 * Wraps one nullable URL as a StreamDefault that can be sent as a Parcel or through Java
 * serialization. Both paths carry only the url, and a null url comes back as null.
 */
package com.valroto.android.video.player.args

import android.os.Parcel
import android.os.Parcelable
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

data class ParcelableStreamDefault(
    private var url: String?
): StreamDefault, Parcelable, Serializable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableStreamDefault> = Creator()
    }

    class Creator : Parcelable.Creator<ParcelableStreamDefault> {
        /**
         * Reads the single string that writeToParcel wrote, so the two methods must stay in step.
         */
        override fun createFromParcel(parcel: Parcel): ParcelableStreamDefault =
            ParcelableStreamDefault(parcel.readString())

        override fun newArray(size: Int): Array<ParcelableStreamDefault?> = arrayOfNulls(size)
    }

    override fun getUrl(): String? = url

    override fun describeContents(): Int = 0

    @Throws(IOException::class, ClassNotFoundException::class)
    private fun readObject(ois: ObjectInputStream) {
        // Because this method is defined, serialization uses it in place of default field reading,
        // and it must match writeObject.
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
