/*
 * Describes how a watch screen is opened, as one of two Parcelable variants that share the
 * navigation origin, autoplay and local-channel flags. Video carries a non-null video and Playback
 * carries optional playback data. Each variant writes the three shared fields as ints in a fixed
 * order, then its payload, and its parcel constructor reads them back in that same order. The
 * write and read sequences must therefore change together. The origin is stored as an enum
 * ordinal, so reordering NavigationOrigin changes what a stored parcel decodes to.
 */
package com.privoza.delta.watch.ui.app.mpf

import android.os.Parcel
import android.os.Parcelable

import com.privoza.delta.common.navigation.NavigationOrigin
import com.valroto.playbacktypemodels.PlaybackTypeWithData

sealed class WatchConfiguration(
        val navigationOrigin: NavigationOrigin,
        val isAutoPlay: Boolean,
        val isFoxLocalChannelContent: Boolean
) : Parcelable {
    class Video(navigationOrigin: NavigationOrigin, isAutoPlay: Boolean, isFoxLocalChannelContent: Boolean = false, val video: com.privoza.delta.videoplayer.videosession.Video) : WatchConfiguration(navigationOrigin, isAutoPlay, isFoxLocalChannelContent) {
        /**
         * Reads in the order writeToParcel wrote: origin ordinal, autoplay, local-channel flag,
         * then the video. The !! throws if the parcel holds a null video.
         */
        constructor(parcel: Parcel) : this(
                NavigationOrigin.values()[parcel.readInt()],
                parcel.readInt() == 1,
                parcel.readInt() == 1,
                parcel.readParcelable<com.privoza.delta.videoplayer.videosession.Video>(
                        com.privoza.delta.videoplayer.videosession.Video::class.java.classLoader)!!
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.apply {
                writeInt(navigationOrigin.ordinal)
                // Stores true as 1 and false as 0. Reading compares with 1, so any other value
                // decodes as false.
                writeInt(if (isAutoPlay) 1 else 0)
                writeInt(if (isFoxLocalChannelContent) 1 else 0)
                writeParcelable(video, flags)
            }
        }

        override fun describeContents() = 0

        /**
         * Naming the companion CREATOR gives the class the static CREATOR field that Android uses
         * to rebuild instances from a parcel.
         */
        companion object CREATOR : Parcelable.Creator<Video> {
            override fun createFromParcel(parcel: Parcel) = Video(parcel)

            override fun newArray(size: Int) = arrayOfNulls<Video>(size)
        }
    }

    class Playback(navigationOrigin: NavigationOrigin, isAutoPlay: Boolean, isFoxLocalChannelContent: Boolean = false, val data: PlaybackTypeWithData?) : WatchConfiguration(navigationOrigin, isAutoPlay, isFoxLocalChannelContent) {
        /**
         * Uses the same field order as Video, but the payload may read back as null, which matches
         * the nullable data property.
         */
        constructor(parcel: Parcel) : this(
                NavigationOrigin.values()[parcel.readInt()],
                parcel.readInt() == 1,
                parcel.readInt() == 1,
                parcel.readParcelable(PlaybackTypeWithData::class.java.classLoader)) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.apply {
                writeInt(navigationOrigin.ordinal)
                writeInt(if (isAutoPlay) 1 else 0)
                writeInt(if (isFoxLocalChannelContent) 1 else 0)
                // A null data is written as well and comes back as null through the parcel
                // constructor.
                writeParcelable(data, flags)
            }
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<Playback> {
            override fun createFromParcel(parcel: Parcel) = Playback(parcel)

            override fun newArray(size: Int) = arrayOfNulls<Playback>(size)
        }
    }
}
