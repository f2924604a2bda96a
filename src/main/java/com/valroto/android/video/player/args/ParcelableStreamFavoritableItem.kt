/*
 * Carries a nullable id and type as a StreamFavoritableItem, as a Parcel or through Java
 * serialization. Every path writes and reads id first and type second. It is a plain class and not
 * a data class, so no equals or hashCode is generated from the two values.
 */
package com.valroto.android.video.player.args

import android.os.Parcel
import android.os.Parcelable
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

class ParcelableStreamFavoritableItem(
    private var id: String?,
    private var type: String?
): StreamFavoritableItem, Parcelable, Serializable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableStreamFavoritableItem> = Creator()
    }

    class Creator : Parcelable.Creator<ParcelableStreamFavoritableItem> {
        /**
         * Both values are strings, so reading them in a different order than writeToParcel would
         * swap id and type without raising an error.
         */
        override fun createFromParcel(parcel: Parcel): ParcelableStreamFavoritableItem
                = ParcelableStreamFavoritableItem(
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<ParcelableStreamFavoritableItem?> = arrayOfNulls(size)
    }

    override fun getId(): String? = id

    override fun getType(): String? = type

    override fun describeContents(): Int = 0

    @Throws(IOException::class, ClassNotFoundException::class)
    private fun readObject(ois: ObjectInputStream) {
        // This read order mirrors writeObject and has the same silent swap risk if either method
        // changes.
        id = ois.readObject() as String?
        type = ois.readObject() as String?
    }
    
    @Throws(IOException::class, ClassNotFoundException::class)
    private fun writeObject(oos: ObjectOutputStream) {
        oos.writeObject(id)
        oos.writeObject(type)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
    }
}
