/*
 * Carries screen-navigation settings across Android parcels: a sealed base holds the origin and
 * the autoplay, muted and live flags, and its two nested subclasses add either a required video or
 * an optional entity. Each subclass writes its fields in a fixed order, and its Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package app.mpf.di

import android.os.Parcel
import android.os.Parcelable
import com.privoza.delta.common.navigation.NavigationOrigin as ContentType
import app.playback.Playback2
import playback.session.Video as PlayableVideo

/**
 * The private constructor means only the nested classes can extend this.
 */
sealed class NavigationParams private constructor(val navigationOrigin: ContentType, val isAutoplay: Boolean, val isMuted: Boolean, val isLive: Boolean): Parcelable {
    class VideoParams: NavigationParams {
        val video: PlayableVideo

        constructor(
            navigationOrigin: ContentType,
            isAutoplay: Boolean,
            isMuted: Boolean,
            video: PlayableVideo,
            isLive: Boolean
        ) : super(navigationOrigin, isAutoplay, isMuted, isLive) {
            this.video = video
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, destination: Int) {
            parcel.run {
                // The origin travels as its ordinal and is read back by indexing values(), so
                // reordering the enum constants changes which origin is restored.
                writeInt(navigationOrigin.ordinal)
                writeInt(if (isAutoplay) 1 else 0)
                writeInt(if (isMuted) 1 else 0)
                writeParcelable(video, destination)
                // The live flag is a byte while the other flags are ints; the read side must use
                // the same width.
                writeByte(if (isLive) 1 else 0)
            }

        }

        /**
         * The reads mirror writeToParcel's order: origin, autoplay, muted, video, live. The !!
         * throws if the parcel holds a null video.
         */
        constructor(parcel: Parcel) : this(
            ContentType.values()[parcel.readInt()], parcel.readInt() == 1, parcel.readInt() == 1, parcel.readParcelable<PlayableVideo>(PlayableVideo::class.java.classLoader)!!, parcel.readByte().toInt() != 0)

        companion object {
            // @JvmField exposes CREATOR as a static field, which Android's Parcelable lookup
            // requires.
            @JvmField val CREATOR = object : Parcelable.Creator<VideoParams> {
                override fun createFromParcel(parcel: Parcel) = VideoParams(parcel)
                override fun newArray(size: Int) = arrayOfNulls<VideoParams>(size)
            }
        }
    }

    class EntityParams: NavigationParams {
        val entity: Playback2?

        constructor(
            navigationOrigin: ContentType,
            isAutoplay: Boolean,
            isMuted: Boolean,
            entity: Playback2?,
            isLive: Boolean
        ) : super(navigationOrigin, isAutoplay, isMuted, isLive) {
            this.entity = entity
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, destination: Int) {
            parcel.run {
                writeInt(navigationOrigin.ordinal)
                writeInt(if (isAutoplay) 1 else 0)
                writeInt(if (isMuted) 1 else 0)
                writeParcelable(entity, destination)
                writeByte(if (isLive) 1 else 0)
            }

        }

        /**
         * The entity is read without !!, so a null written by writeParcelable comes back as null.
         */
        constructor(parcel: Parcel) : this(
            ContentType.values()[parcel.readInt()], parcel.readInt() == 1, parcel.readInt() == 1, parcel.readParcelable(Playback2::class.java.classLoader), parcel.readByte().toInt() != 0)

        companion object {
            @JvmField val CREATOR = object : Parcelable.Creator<EntityParams> {
                override fun createFromParcel(parcel: Parcel) = EntityParams(parcel)
                override fun newArray(size: Int) = arrayOfNulls<EntityParams>(size)
            }
        }
    }
}
