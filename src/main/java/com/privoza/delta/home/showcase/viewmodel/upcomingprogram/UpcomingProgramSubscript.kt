/*
 * Supplies the subscript for an upcoming program item: the item's description on tablets, and its
 * start date formatted as month and day on other devices.
 */
package com.privoza.delta.home.showcase.viewmodel.upcomingprogram

import com.privoza.delta.commonuilib.formatter.DateFormatter
import com.privoza.delta.home.showcase.viewmodel.SubscriptDelegate
import com.privoza.delta.modeladaptation.home.model.UpcomingProgramCollectionItem

class UpcomingProgramSubscript(
    private val item: UpcomingProgramCollectionItem,
    private val dateFormatter: DateFormatter,
) : SubscriptDelegate {

    /**
     * Tablets get null for a missing or blank description, while phones get an empty string when
     * there is no start date.
     */
    override fun getSubscript(isTablet: Boolean): String? {
        return if (isTablet) {
            item.description?.ifBlank { null }
        } else {
            item.startDate
                ?.let {
                    dateFormatter.formatUpcomingDate(date = it, dateFormat = DateFormatter.MONTH_DAY_DATE_FORMAT)
                }
                .orEmpty()
        }
    }
}
