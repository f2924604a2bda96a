/*
 * Classifies a home-page collection item into one of a fixed set of kinds for display and
 * analytics. The item overload reads fields according to the item's subclass and passes them to
 * the string overload. That overload parses the ref, series, video and promo strings through the
 * analytics enums and branches on the ref type first; the series type, video type, promo type,
 * collection type, linked house IDs and start time then settle the kind. Each call builds a new
 * kind instance with no equals override, so compare results with `is`, not with `==`.
 * `toAnalyticsLabel` then maps a kind to a page-item label, and the nested enums look up the same
 * API values without regard to case.
 */
package com.privoza.delta.modeladaptation.home.model

import com.privoza.delta.network.model.shared.HouseIDLinked
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.BurntInItem
import com.privoza.delta.network.model.shared.item.PromoItem
import com.privoza.delta.network.model.shared.item.ShowItem
import com.privoza.delta.network.model.shared.item.VideoItem
import analytics.core.ContentType
import analytics.core.ProgramType
import analytics.core.PromoType
import analytics.core.VideoType2
import logging.AppLogger
import java.util.Date

/**
 * Each kind carries its own `index`, 0 through 14. Only `Series` and `Promo` carry extra data, a
 * variant.
 */
sealed class CollectionItemType(val index: Int) {
    class Unknown() : CollectionItemType(0)
    class Series(val variant: SeriesVariant? = null) : CollectionItemType(1)
    class Episode() : CollectionItemType(2)
    class Live() : CollectionItemType(3)
    class Special() : CollectionItemType(4)
    class Clip() : CollectionItemType(5)
    class Movie() : CollectionItemType(6)
    class Upcoming() : CollectionItemType(7)
    class Season() : CollectionItemType(8)
    class SeeMore() : CollectionItemType(9)
    class Category() : CollectionItemType(10)
    class Promo(val variant: PromoVariant) : CollectionItemType(11)
    class BurntIn() : CollectionItemType(12)
    class Preview() : CollectionItemType(13)
    class Countdown() : CollectionItemType(14)

    /**
     * A series variant is set only when the program type is movie or special; a plain series
     * leaves it null.
     */
    sealed class SeriesVariant(val index: Int) {
        object Movie : SeriesVariant(0)
        object Special : SeriesVariant(1)
    }

    /**
     * The `Countdown` promo variant differs from the `Countdown` kind: the variant comes from a
     * promo type, while the kind comes from an EPG listing that has linked house IDs.
     */
    sealed class PromoVariant(val index: Int) {
        object Video : PromoVariant(0)
        object Editorial : PromoVariant(1)
        object Countdown : PromoVariant(2)
    }

    /**
     * Video types by their API value, the same values [VideoType2] labels; [from] ignores case and
     * gives UNKNOWN for anything unmatched.
     */
    enum class VideoType(val value: String) {
        UNKNOWN(VideoType2.UNKNOWN.label),
        CLIP(VideoType2.CLIP.label),
        EPISODE(VideoType2.EPISODE.label),
        EXCLUSIVE(VideoType2.EXCLUSIVE.label),
        MOVIE(VideoType2.MOVIE.label),
        SERIES(VideoType2.SERIES.label),
        SPORTING_EVENT(VideoType2.SPORTING_EVENT.label),
        SPECIAL(VideoType2.SPECIAL.label),
        NEWS(VideoType2.NEWS.label),
        ADVERTISEMENT(VideoType2.ADVERTISEMENT.label),
        LIVE(VideoType2.LIVE.label);

        /**
         * A null input never matches, because `equals(null, true)` is false, so `from(null)`
         * returns UNKNOWN. Matching walks `values()` in declaration order on every call.
         */
        companion object {
            @JvmStatic
            fun from(value: String?): VideoType = values().firstOrNull { it.value.equals(value, true) } ?: UNKNOWN
        }
    }

    /**
     * Series types by their API value, the same values [ProgramType] labels; [from] ignores case
     * and gives UNKNOWN for anything unmatched.
     */
    enum class SeriesType(val value: String) {
        UNKNOWN(ProgramType.UNKNOWN.label),
        SPECIAL(ProgramType.SPECIAL.label),
        MOVIE(ProgramType.MOVIE.label),
        SERIES(ProgramType.SERIES.label),
        SPORTING_EVENT(ProgramType.SPORTING_EVENT.label);

        companion object {
            @JvmStatic
            fun from(value: String?): SeriesType = values().firstOrNull { it.value.equals(value, true) } ?: UNKNOWN
        }
    }

    /**
     * Ref types by their API value, the same values [ContentType] labels; [from] ignores case and
     * gives UNKNOWN for anything unmatched.
     */
    enum class RefType(val value: String) {
        UNKNOWN(ContentType.UNKNOWN.label),
        SERIES(ContentType.SERIES.label),
        SEASON(ContentType.SEASON.label),
        VIDEO(ContentType.VIDEO.label),
        EPG_LISTING(ContentType.EPG_LISTING.label),
        SEE_MORE(ContentType.SEE_MORE.label),
        CATEGORY(ContentType.CATEGORY.label),
        PROMO(ContentType.PROMO.label);

        companion object {
            @JvmStatic
            fun from(value: String?): RefType = values().firstOrNull { it.value.equals(value, true) } ?: UNKNOWN
        }
    }

    /**
     * The `when` lists every kind, so adding a subclass without a branch fails to compile. Only
     * burnt-in items and video or editorial promos get a hero-showcase label; everything else,
     * countdown promos included, reports the default.
     */
    fun toAnalyticsLabel(): String {
        return when (this) {
            is BurntIn -> PAGE_ITEM_BURNTIN
            is Promo -> {
                when (this.variant) {
                    PromoVariant.Countdown -> PAGE_ITEM_DEFAULT
                    PromoVariant.Editorial -> PAGE_ITEM_EDITORIAL_PROMO
                    PromoVariant.Video -> PAGE_ITEM_VIDEO_PROMO
                }
            }
            is Category -> PAGE_ITEM_DEFAULT
            is Series -> PAGE_ITEM_DEFAULT
            is Episode -> PAGE_ITEM_DEFAULT
            is Live -> PAGE_ITEM_DEFAULT
            is Special -> PAGE_ITEM_DEFAULT
            is Clip -> PAGE_ITEM_DEFAULT
            is Movie -> PAGE_ITEM_DEFAULT
            is Upcoming -> PAGE_ITEM_DEFAULT
            is Countdown -> PAGE_ITEM_DEFAULT
            is Season -> PAGE_ITEM_DEFAULT
            is SeeMore -> PAGE_ITEM_DEFAULT
            is Preview -> PAGE_ITEM_DEFAULT
            is Unknown -> PAGE_ITEM_DEFAULT
        }
    }

    companion object {
        /**
         * These strings are the label values `toAnalyticsLabel` returns.
         */
        const val PAGE_ITEM_DEFAULT = "no item type"
        const val PAGE_ITEM_VIDEO_PROMO = "hero-showcase-videopromo"
        const val PAGE_ITEM_EDITORIAL_PROMO = "hero-showcase-editorialpromo"
        const val PAGE_ITEM_BURNTIN = "hero-showcase-burntin"

        /**
         * This subtracts the offset from the start time and compares the result with now. For
         * example, a start 10 minutes ahead with a 5-minute offset leaves 5 minutes ahead, so the
         * listing is upcoming. With a 15-minute offset the result is 5 minutes in the past, so it
         * is not. A null start counts as 0, which is not upcoming when the offset is zero or
         * positive.
         */
        private fun isUpcomingEpgListing(startDate: Date?, startDateOffset: Long = 0): Boolean {
            return (startDate?.time ?: 0).minus(startDateOffset) > System.currentTimeMillis()
        }

        /**
         * Only `VideoItem` forwards the start date, the offset and its own house IDs, so the time
         * and countdown checks only take effect for video items. `collectionType` defaults to an
         * empty string here, which never equals the trailer type.
         */
        @JvmStatic
        fun getCollectionItemType(
            item: AbstractItem?,
            startDateOffsetMillis: Long = 0,
            collectionType: String? = ""
        ): CollectionItemType {
            return when (item) {
                is VideoItem -> {
                    getCollectionItemType(
                        refType = item.refType,
                        seriesType = item.seriesType,
                        videoType = item.videoType,
                        startDate = item.startDate,
                        startDateOffsetMillis = startDateOffsetMillis,
                        houseIDLinked = item.houseIDLinked,
                        collectionType = collectionType
                    )
                }
                is ShowItem -> {
                    // Show, promo and burnt-in items pass null house IDs, so an EPG-listing ref
                    // from them can never become `Countdown`.
                    getCollectionItemType(
                        refType = item.refType,
                        seriesType = item.seriesType,
                        collectionType = collectionType,
                        houseIDLinked = null
                    )
                }
                is PromoItem -> {
                    getCollectionItemType(
                        refType = item.refType,
                        promoType = item.promoType,
                        collectionType = collectionType,
                        houseIDLinked = null
                    )
                }
                is BurntInItem -> {
                    getCollectionItemType(
                        refType = item.refType,
                        promoType = item.promoType,
                        collectionType = collectionType,
                        houseIDLinked = null
                    )
                }
                else -> {
                    // A null item or any other subclass passes only its ref type; a null item
                    // passes a null ref type.
                    getCollectionItemType(
                        refType = item?.refType,
                        collectionType = collectionType,
                        houseIDLinked = null
                    )
                }
            }
        }

        /**
         * `houseIDLinked` has no default, so every caller must pass it, even as null.
         */
        @JvmStatic
        fun getCollectionItemType(
            refType: String? = null,
            seriesType: String? = null,
            videoType: String? = null,
            promoType: String? = null,
            collectionType: String? = null,
            startDate: Date? = null,
            startDateOffsetMillis: Long? = 0,
            houseIDLinked: List<HouseIDLinked>?
        ): CollectionItemType {

            // Null strings are turned into empty strings before lookup, so the analytics
            // `fromLabel` calls never receive null.
            val refTypeEnum: ContentType = ContentType.fromLabel(refType ?: "")
            val seriesTypeEnum: ProgramType = ProgramType.fromLabel(seriesType ?: "")
            val videoTypeEnum: VideoType2 = VideoType2.fromLabel(videoType ?: "")
            val promoTypeEnum: PromoType = PromoType.fromLabel(promoType ?: "")

            return when (refTypeEnum) {
                ContentType.SERIES -> when (seriesTypeEnum) {
                    ProgramType.MOVIE -> Series(SeriesVariant.Movie)
                    ProgramType.SPECIAL -> Series(SeriesVariant.Special)
                    else -> Series()
                }
                ContentType.VIDEO -> {
                    // The trailer check runs before the series and video types and uses
                    // case-sensitive `==`. For example, a VIDEO ref with a special series type in
                    // a "trailer" collection becomes `Preview`, not `Special`.
                    if (collectionType == CollectionItemsType.TRAILER.type)
                        Preview()
                    else when (seriesTypeEnum) {
                        // A special series type outranks the video type, so a special clip is
                        // classed as `Special`.
                        ProgramType.SPECIAL -> Special()
                        else -> when (videoTypeEnum) {
                            // Only the clip, episode and movie video types produce a kind. For
                            // example, a VIDEO ref with a live video type falls to `Unknown`.
                            VideoType2.CLIP -> Clip()
                            VideoType2.EPISODE -> Episode()
                            VideoType2.MOVIE -> Movie()
                            else -> Unknown()
                        }
                    }
                }
                // Burnt-in is its own kind, not a `Promo` variant, which is why `toAnalyticsLabel`
                // gives it a separate label.
                ContentType.PROMO -> when (promoTypeEnum) {
                    PromoType.BURNT_IN -> BurntIn()
                    PromoType.VIDEO -> Promo(PromoVariant.Video)
                    PromoType.EDITORIAL -> Promo(PromoVariant.Editorial)
                    PromoType.COUNTDOWN -> Promo(PromoVariant.Countdown)
                    else -> Unknown()
                }
                ContentType.EPG_LISTING -> {
                    when {
                        // Any non-null list, even an empty one, gives `Countdown`, and this check
                        // runs before the start-time check.
                        houseIDLinked != null -> Countdown()
                        isUpcomingEpgListing(startDate, startDateOffsetMillis ?: 0) -> Upcoming()
                        else -> Live()
                    }
                }
                ContentType.SEASON -> Season()
                ContentType.CATEGORY -> Category()
                ContentType.SEE_MORE -> SeeMore()
                else -> {
                    // Only unmatched ref types are logged; unmatched video or promo types return
                    // `Unknown` without logging.
                    AppLogger.log("Unknown ref collectionItemsType: $refType .")
                    Unknown()
                }
            }
        }
    }
}
