/*
 * Turns an item's video type and series type into the text shown as its promo description, using
 * an empty string for every unmatched pair or missing field, so getPromoDescription never returns
 * null. The Factory companion builds one instance per collection item type by copying seriesType,
 * videoType, description and title, except that promo items supply promoDescription as the
 * description.
 */
package app.home.promo

import com.privoza.delta.modeladaptation.home.model.BurntInCollectionItem
import com.privoza.delta.modeladaptation.home.model.EpisodeCollectionItem
import com.privoza.delta.modeladaptation.home.model.MovieCollectionItem
import com.privoza.delta.modeladaptation.home.model.PromoCollectionItem
import com.privoza.delta.modeladaptation.home.model.SeriesCollectionItem
import com.privoza.delta.modeladaptation.home.model.SpecialCollectionItem
import sylanor.DescriptionProvider

/**
 * Holds only the four values copied at construction; nothing is read from the source item
 * afterwards.
 */
class CollectionDescriptionProvider(
    private val seriesType: String?,
    private val videoType: String?,
    private val description: String?,
    private val title: String?
) : DescriptionProvider {

    /**
     * Matching goes by videoType first, then by seriesType; for example videoType fullEpisode with
     * seriesType series yields the title, while videoType clip with seriesType movie yields an
     * empty string.
     */
    override fun getPromoDescription(isFullScreen: Boolean): String {
        return when {
            videoType == "fullEpisode" -> when (seriesType) {
                "movie", "special" -> description ?: ""
                "series" -> title ?: ""
                else -> ""
            }
            videoType == "movie" -> if (seriesType == "movie") {
                description ?: ""
            } else ""
            videoType == "clip" -> if (seriesType == "series") {
                title ?: ""
            } else ""
            else -> ""
        }
    }

    companion object Factory {
        fun fromEpisode(item: EpisodeCollectionItem) = CollectionDescriptionProvider(
            seriesType = item.seriesType,
            videoType = item.videoType,
            description = item.description,
            title = item.title
        )

        fun fromMovie(item: MovieCollectionItem) = CollectionDescriptionProvider(
            seriesType = item.seriesType,
            videoType = item.videoType,
            description = item.description,
            title = item.title
        )

        fun fromSpecial(item: SpecialCollectionItem) = CollectionDescriptionProvider(
            seriesType = item.seriesType,
            videoType = item.videoType,
            description = item.description,
            title = item.title
        )

        /**
         * Unlike the other factories, the description comes from promoDescription, so the movie
         * and special branches of getPromoDescription show the promo text rather than the item's
         * plain description.
         */
        fun fromPromo(item: PromoCollectionItem) = CollectionDescriptionProvider(
            seriesType = item.seriesType,
            videoType = item.videoType,
            description = item.promoDescription,
            title = item.title
        )

        fun fromSeries(item: SeriesCollectionItem) = CollectionDescriptionProvider(
            seriesType = item.seriesType,
            videoType = item.videoType,
            description = item.description,
            title = item.title
        )

        fun fromBurntIn(item: BurntInCollectionItem) = CollectionDescriptionProvider(
            seriesType = item.seriesType,
            videoType = item.videoType,
            description = item.description,
            title = item.title
        )
    }
}
