/*
 * Supplies the card's metadata line as the item's start date formatted as month and day; a missing
 * start date, or a null result from the formatter, gives an empty string instead of null, and the
 * value is recomputed on each read.
 */
package com.privoza.delta.home.showcase.viewmodel.upcomingprogram

import androidx.compose.runtime.internal.StabilityInferred
import com.privoza.delta.commonuilib.formatter.DateFormatter
import com.privoza.delta.home.showcase.viewmodel.MetadataDelegate
import com.privoza.delta.modeladaptation.home.model.UpcomingProgramCollectionItem

@StabilityInferred(parameters = 0)
class UpcomingProgramMetadata(
    private val item: UpcomingProgramCollectionItem,
    private val dateFormatter: DateFormatter
) : MetadataDelegate {
    override val metadata: String?
        get() = item.startDate?.let {
            dateFormatter.formatUpcomingDate(it, DateFormatter.MONTH_DAY_DATE_FORMAT)
        }
            .orEmpty()
}
