/*
 * Supplies the item's own description field as the text, whatever highlight flag is passed.
 */
package app.home.category

import app.sylanor.DescriptionSource
import com.privoza.delta.modeladaptation.home.model.CategoryCollectionItem

class CategoryDescriptionItem(private val item: CategoryCollectionItem) : DescriptionSource {

    override fun getDescription(isHighlighted: Boolean): String? = item.description
}
