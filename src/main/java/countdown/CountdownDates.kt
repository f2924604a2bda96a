/*
 * Exposes the item's start and end dates only when showDates is true; otherwise both getters
 * return null.
 */
package countdown

import app.sylanor.DatesProvider
import com.privoza.delta.modeladaptation.home.model.CountdownCollectionItem
import java.util.Date

internal class CountdownDates(
    private val item: CountdownCollectionItem,
    private val showDates: Boolean,
) : DatesProvider {

    override fun getVisibleEndDate(): Date? = if (showDates) item.endDate else null

    override fun getVisibleStartDate(): Date? = if (showDates) item.startDate else null
}
