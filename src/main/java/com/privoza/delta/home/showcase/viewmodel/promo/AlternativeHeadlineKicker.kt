/*
 * Exposes a promo item's alternative headline as its kicker, read anew on each access; null passes
 * through.
 */
package com.privoza.delta.home.showcase.viewmodel.promo

import com.privoza.delta.home.showcase.viewmodel.KickerDelegate
import com.privoza.delta.modeladaptation.home.model.PromoCollectionItem

class AlternativeHeadlineKicker(
    private val item: PromoCollectionItem,
) : KickerDelegate {

    override val kicker: String?
        get() = item.alternativeHeadline
}
