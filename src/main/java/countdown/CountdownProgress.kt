/*
 * Reports how far the current time has moved through the item's start-to-end window, as a whole
 * percentage; the status is always empty.
 */
package countdown

import app.epg.items.Clock2
import app.sylanor.ProgressProvider
import app.showcase.model.TimeLeftVodData
import com.privoza.delta.modeladaptation.home.model.CountdownCollectionItem

internal class CountdownProgress(
    private val item: CountdownCollectionItem,
    private val dateProvider: Clock2,
) : ProgressProvider {

    override fun getStatus(): TimeLeftVodData = TimeLeftVodData.empty

    override fun getProgress(): Int? {
        val now = dateProvider.getDate().time
        val start = item.startDate.time
        val end = item.endDate.time

        // A zero-length window or a time at or before the start gives null. For example, with
        // start 1000, end 2000 and now 1500, this gives 50, and now 2500 gives 150, because
        // nothing caps the value.
        return if (start == end || now <= start) {
            null
        } else {
            val percentage = (now - start).toDouble() / (end - start)
            (100 * percentage).toInt()
        }
    }
}
