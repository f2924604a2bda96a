/*
 * Supplies a tile's label from an upcoming program item: the description when it has text,
 * otherwise the start date formatted as month and day.
 */
package app.home.upcoming

import app.sylanor.LabelProvider
import com.privoza.delta.commonuilib.formatter.DateFormatter
import com.privoza.delta.modeladaptation.home.model.UpcomingProgramCollectionItem

class FeaturedDescriptionProvider(
    private val item: UpcomingProgramCollectionItem,
    private val dateFormatter: DateFormatter
) : LabelProvider {

    override fun getLabel(isDescription: Boolean): String? = when {
        isDescription -> {
            // A null, empty or whitespace-only description gives null rather than an empty string.
            if (item.description.isNullOrBlank()) {
                null
            } else {
                item.description
            }
        }
        else -> {
            // A missing start date yields an empty string, never null.
            item.startDate
                ?.let { dateFormatter.formatUpcomingDate(it, DateFormatter.MONTH_DAY_DATE_FORMAT) }
                .orEmpty()
        }
    }

}
