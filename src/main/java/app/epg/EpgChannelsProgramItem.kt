/*
 * Holds one program cell of a channel guide grid and can be passed between Android components as a
 * Parcelable. writeToParcel and ProgramItemCreator.createFromParcel must handle the fields in
 * exactly the same order. Nullable numbers and the favorites list are each written as a 0/1
 * presence flag, and the value follows only when the flag is 1. The companion's create builds an
 * item from an EpgListingWrapper when one is given, or else a bare placeholder. toListingParams
 * turns the item into a live PlayableVideo for playback.
 */
package app.epg

import android.os.Parcel
import android.os.Parcelable
import analytics.core.ContentType
import playback.session.PlayableVideo
import java.util.Date

/**
 * Every property defaults, so a placeholder needs only a name. networkGuideId is the only mutable
 * property, and whatever it holds at write time is the last value parceled.
 */
data class EpgChannelsProgramItem(
    val programName: String? = null,
    val programSpanScalar: Int = 1,
    val isFirstProgram: Boolean = false,
    val startTime: Date? = null,
    val endTime: Date? = null,
    val listingThumbnail: String? = null,
    val season: Int? = null,
    val episode: Int? = null,
    val summary: String? = null,
    val durationInSeconds: Int? = null,
    val rating: String? = null,
    val callSign: String? = null,
    val livePlayerUrl: String? = null,
    val isUserEntitled: Boolean = false,
    val type: String? = null,
    val id: String? = null,
    val videoTitle: String? = null,
    val network: String? = null,
    val showCode: String? = null,
    val favoritableItems: List<Parcelable>? = null,
    val freeWheelSiteSection: String? = null,
    val seriesType: String? = null,
    val eventShowType: Int? = null,
    var networkGuideId: String? = null
) : Parcelable {

    /**
     * With programName "News", season 2 and episode 5 this gives "News - S2 E5". If season or
     * episode is missing, it is just programName, which may be null.
     */
    val displayName: String?
        get() = if (episode != null && season != null) "$programName - S$season E$episode" else programName

    /**
     * Null strings become empty strings through orEmpty. isLive is always true and the content
     * type is always EPG_LISTING. Entitlement becomes isAuthorized.
     */
    fun toListingParams(): PlayableVideo{
        return PlayableVideo(
            contentId = id.orEmpty(),
            contentType = ContentType.EPG_LISTING,
            videoUrl = livePlayerUrl.orEmpty(),
            title = videoTitle.orEmpty(),
            programName = programName.orEmpty(),
            isLive = true,
            isSportingEvent = isSportingEvent,
            isAuthorized = isUserEntitled
        )
    }

    // A sporting event listing without its own live player URL
    private val isSportingEvent: Boolean
        get() = "sportingEvent".equals(seriesType, true) && livePlayerUrl == null

    /**
     * Compares against a new Date() on each read, so the result can change over time. A null
     * startTime gives false.
     */
    val isStarted: Boolean
        get() = startTime?.before(Date()) == true
    /**
     * The match is exact and case-sensitive, so "Movie" does not count.
     */
    val isMovie: Boolean get() = type == "movie"

    override fun describeContents(): Int = 0

    /**
     * Any field added here must go at the same position in createFromParcel, or every later read
     * gets the wrong data.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(programName)
        parcel.writeInt(programSpanScalar)
        // Booleans are stored as 1 or 0 and read back as "not 0".
        parcel.writeInt(if (isFirstProgram) 1 else 0)
        parcel.writeSerializable(startTime)
        parcel.writeSerializable(endTime)
        parcel.writeString(listingThumbnail)
        // Season 3 writes 1 and then 3. A null season writes only 0.
        if (season == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(season)
        }
        if (episode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(episode)
        }
        parcel.writeString(summary)
        if (durationInSeconds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(durationInSeconds)
        }
        parcel.writeString(rating)
        parcel.writeString(callSign)
        parcel.writeString(livePlayerUrl)
        parcel.writeInt(if (isUserEntitled) 1 else 0)
        parcel.writeString(type)
        parcel.writeString(id)
        parcel.writeString(videoTitle)
        parcel.writeString(network)
        parcel.writeString(showCode)

        // Writes the flag, then the size, then each element. An empty list writes 1 and then 0, so
        // it comes back as an empty list, not null.
        if (favoritableItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(favoritableItems.size)
            for (favoritableItem in favoritableItems) {
                parcel.writeParcelable(favoritableItem, flags)
            }
        }
        parcel.writeString(freeWheelSiteSection)
        parcel.writeString(seriesType)
        if (eventShowType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(eventShowType)
        }
        // This is the last field, and the reader reads it last too.
        parcel.writeString(networkGuideId)
    }

    class ProgramItemCreator : Parcelable.Creator<EpgChannelsProgramItem> {
        override fun createFromParcel(parcel: Parcel): EpgChannelsProgramItem {
            val programName = parcel.readString()
            val programSpanScalar = parcel.readInt()
            val isFirstProgram = parcel.readInt() != 0

            // Dates are read through Java serialization, and a null date comes back as null.
            @Suppress("DEPRECATION")
            val startTime = parcel.readSerializable() as Date?

            @Suppress("DEPRECATION")
            val endTime = parcel.readSerializable() as Date?
            val listingThumbnail = parcel.readString()
            val season: Int?
            season = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val episode: Int?
            episode = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val summary = parcel.readString()
            val durationInSeconds: Int?
            durationInSeconds = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val rating = parcel.readString()
            val callSign = parcel.readString()
            val livePlayerUrl = parcel.readString()
            val isUserEntitled = parcel.readInt() != 0
            val type = parcel.readString()
            val id = parcel.readString()
            val videoTitle = parcel.readString()
            val network = parcel.readString()
            val showCode = parcel.readString()
            val favoritableItems: MutableList<Parcelable>?
            if (parcel.readInt() == 0) {
                favoritableItems = null
            } else {
                favoritableItems = mutableListOf()
                val favoritableItemLength = parcel.readInt()
                for (i in 0 until favoritableItemLength) {
                    // The elements are resolved with this class's class loader.
                    favoritableItems.add(parcel.readParcelable(EpgChannelsProgramItem::class.java.classLoader))
                }
            }
            val freeWheelSiteSection = parcel.readString()
            val seriesType = parcel.readString()
            // Uses the same presence-flag pattern as season, written in one expression.
            val eventShowType = if (parcel.readInt() == 0) null else parcel.readInt()
            val networkGuideId = parcel.readString()
            return EpgChannelsProgramItem(
                programName,
                programSpanScalar,
                isFirstProgram,
                startTime,
                endTime,
                listingThumbnail,
                season,
                episode,
                summary,
                durationInSeconds,
                rating,
                callSign,
                livePlayerUrl,
                isUserEntitled,
                type,
                id,
                videoTitle,
                network,
                showCode,
                favoritableItems,
                freeWheelSiteSection,
                seriesType,
                eventShowType,
                networkGuideId
            )
        }

        /**
         * Array slots start as null and are filled by the framework.
         */
        override fun newArray(size: Int): Array<EpgChannelsProgramItem?> = arrayOfNulls(size)
    }
    companion object {
        /**
         * Exposed as a static field named CREATOR so Android's Parcelable lookup can find it.
         */
        @JvmField val CREATOR: Parcelable.Creator<EpgChannelsProgramItem> = ProgramItemCreator()

        /**
         * The wrapper's conversion gets the span and first flag. If the wrapper is null or its
         * conversion gives null, a bare item with only name, span and first flag is built instead.
         */
        fun create(
            programName: String,
            programSpanScalar: Int,
            isFirstProgram: Boolean = false,
            epgListingWrapper: EpgListingWrapper? = null
        ): EpgChannelsProgramItem = epgListingWrapper?.toEpgListingItem(
            programSpanScalar,
            isFirstProgram
        ) ?: EpgChannelsProgramItem(
            programName = programName,
            programSpanScalar = programSpanScalar,
            isFirstProgram = isFirstProgram
        )
    }
}
