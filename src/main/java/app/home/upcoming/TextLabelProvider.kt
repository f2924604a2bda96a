/*
 * Wraps one fixed piece of text as a label and ignores whether a description is asked for. The
 * factory functions build one from the name of an upcoming, countdown or live-now item.
 */
package app.home.upcoming

import app.sylanor.LabelProvider
import com.privoza.delta.modeladaptation.home.model.CountdownCollectionItem
import com.privoza.delta.modeladaptation.home.model.LiveNowCollectionItem
import com.privoza.delta.modeladaptation.home.model.UpcomingProgramCollectionItem

class TextLabelProvider(private val text: String?) : LabelProvider {

    /**
     * A null text becomes an empty string, so this never returns null.
     */
    override fun getLabel(isDescription: Boolean): String? = text.orEmpty()

    companion object Factory {

        fun fromUpcoming(item: UpcomingProgramCollectionItem): TextLabelProvider =
            TextLabelProvider(item.name)

        fun fromCountdown(item: CountdownCollectionItem): TextLabelProvider =
            TextLabelProvider(item.name)

        fun fromLiveNow(item: LiveNowCollectionItem): TextLabelProvider =
            TextLabelProvider(item.name)

    }

}
