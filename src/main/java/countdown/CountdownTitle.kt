/*
 * Uses the first event's name as the title, or an empty string when there are none; the live flag
 * is ignored.
 */
package countdown

import app.sylanor.TitleProvider
import com.privoza.delta.modeladaptation.home.model.CountdownCollectionItem

internal class CountdownTitle(
    private val item: CountdownCollectionItem,
) : TitleProvider {

    override fun getEventName(live: Boolean): String =
        item.events.firstOrNull()?.name.orEmpty()
}
