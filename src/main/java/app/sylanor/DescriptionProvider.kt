package app.sylanor

import com.privoza.delta.modeladaptation.home.model.CollectionItem

/**
 * Returns the item's description only when the caller allows it to be shown.
 */
class DescriptionProvider(private val item: CollectionItem) : DialogFragmentHost {

    /**
     * @param isVisible true if the description is allowed to be visible.
     * @return The item's description, if visible is allowed.
     */
    override fun getDescriptionIfVisible(isVisible: Boolean): String? = if (!isVisible) {
        null
    }
    else {
        item.description
    }
}
