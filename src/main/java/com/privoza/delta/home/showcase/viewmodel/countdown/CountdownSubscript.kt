/*
 * Returns the first event's name as the subscript for a countdown item, or an empty string when
 * there are no events or no name.
 */
package com.privoza.delta.home.showcase.viewmodel.countdown

import com.privoza.delta.home.showcase.viewmodel.SubscriptDelegate
import com.privoza.delta.modeladaptation.home.model.CountdownCollectionItem

class CountdownSubscript(
    private val item: CountdownCollectionItem
) : SubscriptDelegate {
    override fun getSubscript(isTablet: Boolean): String {
        return item.events.firstOrNull()?.name ?: ""
    }
}
