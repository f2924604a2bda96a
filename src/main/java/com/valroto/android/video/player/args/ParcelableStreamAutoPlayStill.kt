/*
 * Groups three nullable auto-play items, a default plus portrait handset and portrait tablet
 * variants, in a form that is both Parcelable and Java-serializable. Parcelize generates the
 * parcel code from the three constructor properties, while the private hooks handle serialization.
 * Each item is itself Serializable, so its own hooks run when it is nested here.
 */
package com.valroto.android.video.player.args

import android.os.Parcelable

import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ParcelableStreamAutoPlayStill(
        private var default: ParcelableStreamAutoPlayItem?,
        private var portraitHandset: ParcelableStreamAutoPlayItem?,
        private var portraitTablet: ParcelableStreamAutoPlayItem?
) : StreamAutoPlayStill, Parcelable, Serializable {

    @Throws(ClassNotFoundException::class, IOException::class)
    private fun readObject(input: ObjectInputStream) {
        // Must read in the order writeObject writes: default, then portraitHandset, then
        // portraitTablet. Since all three fields share one type, a different order would not fail;
        // it would silently put items in the wrong fields.
        default = input.readObject() as ParcelableStreamAutoPlayItem?
        portraitHandset = input.readObject() as ParcelableStreamAutoPlayItem?
        portraitTablet = input.readObject() as ParcelableStreamAutoPlayItem?
    }

    @Throws(ClassNotFoundException::class, IOException::class)
    private fun writeObject(dest: ObjectOutputStream) {
        dest.writeObject(default)
        dest.writeObject(portraitHandset)
        dest.writeObject(portraitTablet)
    }

    override fun getDefault(): StreamAutoPlayItem? {
        return default
    }

    override fun getPortraitHandset(): StreamAutoPlayItem? {
        return portraitHandset
    }

    override fun getPortraitTablet(): StreamAutoPlayItem? {
        return portraitTablet
    }
}
