/*
 * Models a perk entry whose view type is supplied by a private delegate wrapping ViewType.
 * Equality and hashing compare the delegate's view type number instead of the delegate object.
 */
package ui.module

import vi.ViewType
import vi.ViewTypeDelegate

data class PerkModule(
    val title: String,
    private val subtitle: String,
    val message: String,
    val image: ImageDimensions,
    private val viewTypeDelegate: ViewTypeDelegate
) : ViewTypeDelegate by viewTypeDelegate {

    override fun equals(other: Any?): Boolean =
        if (other is PerkModule) {
            // Includes the private subtitle, so two perks that differ only in subtitle are
            // unequal.
            other.title == title && other.subtitle == subtitle && other.message == message &&
                other.image == image && other.getViewType() == getViewType()
        } else {
            super.equals(other)
        }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + image.hashCode()
        // Hashing the view type number keeps this in step with equals. Any field added to equals
        // must be added here too.
        result = 31 * result + getViewType().hashCode()
        return result
    }

    companion object PerkModuleFactory {
        /**
         * With isHero true, the title is "Hero module" and the subtitle is "Hero module subtitle".
         * Otherwise the title is "Perk module" and the subtitle is empty.
         */
        fun create(viewType: Int, isHero: Boolean = false) =
            PerkModule(
                title = if (isHero) "Hero module" else "Perk module",
                subtitle = if (isHero) "Hero module subtitle" else "",
                message = "This is a default message",
                image = ImageDimensions(),
                viewTypeDelegate = PerkViewTypeDelegate(viewType)
            )

        private class PerkViewTypeDelegate(viewType: Int) : ViewTypeDelegate {
            private val viewType = ViewType(viewType)
            override fun getViewType(): Int = viewType.getViewType()
        }
    }
}
