/*
 * Gives an upcoming program's start date as month-and-day text, or an empty string when no start
 * date is set.
 */
package app.home.upcoming

import app.sylanor.DateTextProvider
import com.privoza.delta.commonuilib.formatter.DateFormatter
import com.privoza.delta.modeladaptation.home.model.UpcomingProgramCollectionItem

class UpcomingDateProvider(
    private val item: UpcomingProgramCollectionItem,
    private val dateFormatter: DateFormatter
) : DateTextProvider {

    override fun getDateText(): String =
        item.startDate?.let { dateFormatter.formatUpcomingDate(it, DateFormatter.MONTH_DAY_DATE_FORMAT) }.orEmpty()

}
