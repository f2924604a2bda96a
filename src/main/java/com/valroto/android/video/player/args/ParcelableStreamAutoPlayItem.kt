/*
 * Holds one auto-play URL that can be passed as a Parcelable, through Parcelize-generated code, or
 * written with Java serialization. For serialization, the private readObject and writeObject hooks
 * store only the url.
 */
package com.valroto.android.video.player.args

import android.os.Parcelable

import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ParcelableStreamAutoPlayItem(
        private var url: String?
) : StreamAutoPlayItem, Parcelable, Serializable {

    @Throws(ClassNotFoundException::class, IOException::class)
    private fun readObject(input: ObjectInputStream) {
        // Reads back the single object that writeObject wrote, so a null url round-trips as null.
        url = input.readObject() as String?
    }

    @Throws(ClassNotFoundException::class, IOException::class)
    private fun writeObject(dest: ObjectOutputStream) {
        dest.writeObject(url)
    }

    override fun getUrl(): String? {
        return url
    }
}
