/*
 * Holds an optional default stream and an optional portrait stream and carries them between
 * components either as an Android Parcel or through Java serialization. writeToParcel writes a 0
 * or 1 flag before each nested value and lets that value write its own fields.
 * Creator.createFromParcel reads the flags and nested values back in the same order. readObject
 * and writeObject replace default serialization and write the two objects in a fixed order,
 * default first and portrait second.
 */
package com.valroto.android.video.player.args

import android.os.Parcel
import android.os.Parcelable
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

data class ParcelableStreamAutoPlayVideo(
    private var default: ParcelableStreamDefault?,
    private var portrait: ParcelableStreamPortrait?
): StreamAutoPlayVideo, Parcelable, Serializable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableStreamAutoPlayVideo> = Creator()
    }

    class Creator : Parcelable.Creator<ParcelableStreamAutoPlayVideo> {
        // A leading 0 marks a missing value, 1 a value that follows
        override fun createFromParcel(parcel: Parcel): ParcelableStreamAutoPlayVideo =
            ParcelableStreamAutoPlayVideo(
                parcel.let{ if (it.readInt() == 0) null else ParcelableStreamDefault.CREATOR.createFromParcel(it) },
                parcel.let{ if (it.readInt() == 0) null else ParcelableStreamPortrait.CREATOR.createFromParcel(it) }
            )
        override fun newArray(size: Int): Array<ParcelableStreamAutoPlayVideo?> = arrayOfNulls(size)
    }

    override fun getDefault(): StreamDefault? = default

    override fun getPortrait(): StreamPortrait? = portrait

    override fun describeContents(): Int = 0

    @Throws(IOException::class, ClassNotFoundException::class)
    private fun readObject(ois: ObjectInputStream) {
        // Reads must follow writeObject's order, because the two casts differ by type; a null that
        // was written reads back as null.
        default = ois.readObject() as ParcelableStreamDefault?
        portrait = ois.readObject() as ParcelableStreamPortrait?
    }
    
    @Throws(IOException::class, ClassNotFoundException::class)
    private fun writeObject(oos: ObjectOutputStream) {
        oos.writeObject(default)
        oos.writeObject(portrait)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying the mutable property into a local lets Kotlin smart-cast it to non-null for the
        // call below.
        val default = this.default
        if (default == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested fields follow their 1 flag directly, which is where createFromParcel
            // hands the parcel to the nested creator.
            default.writeToParcel(parcel, flags)
        }
        val portrait = this.portrait
        if (portrait == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            portrait.writeToParcel(parcel, flags)
        }
    }
}
