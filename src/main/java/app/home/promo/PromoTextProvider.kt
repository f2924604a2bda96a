/*
 * Builds a promo item's description, using promoDescription when present and otherwise a season
 * and episode label.
 */
package app.home.promo

import com.privoza.delta.modeladaptation.home.model.PromoCollectionItem
import sylanor.DescriptionProvider

class PromoTextProvider(private val item: PromoCollectionItem) : DescriptionProvider {

    /**
     * Season 2, episode 5, name "Pilot" gives "S2 E5 Pilot"; a zero or null number drops its part,
     * so season 0 gives "E5 Pilot".
     */
    private fun buildEpisodeLabel(): String {
        val labelBuilder = StringBuilder()
        if (item.seasonNumber != null && item.seasonNumber!! > 0) {
            labelBuilder.append("S${item.seasonNumber} ")
        }
        if (item.episodeNumber != null && item.episodeNumber!! > 0) {
            labelBuilder.append("E${item.episodeNumber} ")
        }
        // A null episodeName is skipped, since StringBuilder.append would write it as "null".
        labelBuilder.append(item.episodeName ?: "")
        return labelBuilder.toString()
    }

    override fun getPromoDescription(isShowTitle: Boolean): String? {
        // Editorial variants return promoDescription as is, even when null or blank; isShowTitle
        // is ignored.
        return if (item.isEditorialVariant) item.promoDescription else {
            if (item.promoDescription.isNullOrBlank()) {
                buildEpisodeLabel()
            } else {
                item.promoDescription
            }
        }
    }
}
