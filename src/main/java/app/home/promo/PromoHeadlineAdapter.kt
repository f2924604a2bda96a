/*
 * Exposes a promo item's alternative headline as a HeadlineProvider, read from the item on every
 * access.
 */
package app.home.promo

import app.sylanor.HeadlineProvider
import com.privoza.delta.modeladaptation.home.model.PromoCollectionItem

class PromoHeadlineAdapter(
    private val promoItem: PromoCollectionItem
) : HeadlineProvider {
    override val alternativeHeadline: String?
        get() = promoItem.alternativeHeadline
}
