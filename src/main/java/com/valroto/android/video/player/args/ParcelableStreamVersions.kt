/*
 * Wraps one nullable cms string as StreamVersions, which can be sent as a Parcel or through Java
 * serialization. Both paths carry just that string, and a null value comes back as null.
 */
package com.valroto.android.video.player.args

import android.os.Parcel
import android.os.Parcelable
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

data class ParcelableStreamVersions(
    private var cms: String?
): StreamVersions, Parcelable, Serializable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableStreamVersions> = Creator()
    }

    class Creator : Parcelable.Creator<ParcelableStreamVersions> {
        /**
         * Reads the one string that writeToParcel wrote; the two methods must stay in step.
         */
        override fun createFromParcel(parcel: Parcel): ParcelableStreamVersions =
            ParcelableStreamVersions(
                parcel.readString()
            )
        override fun newArray(size: Int): Array<ParcelableStreamVersions?> = arrayOfNulls(size)
    }

    override fun getCms(): String? = cms

    override fun describeContents(): Int = 0

    @Throws(IOException::class, ClassNotFoundException::class)
    private fun readObject(ois: ObjectInputStream) {
        // Because readObject is defined, it replaces default field reading and must mirror
        // writeObject.
        cms = ois.readObject() as String?
    }
    
    @Throws(IOException::class, ClassNotFoundException::class)
    private fun writeObject(oos: ObjectOutputStream) {
        oos.writeObject(cms)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cms)
    }
}
