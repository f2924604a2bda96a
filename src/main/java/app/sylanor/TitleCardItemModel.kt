/*
 * Builds a text logo from the item title, which is empty when the title is null.
 */
package app.sylanor

import com.privoza.delta.modeladaptation.home.model.CollectionItem

class TitleCardItemModel(private val item: CollectionItem) : TileStateProvider {
    override fun buildState(isActive: Boolean): HeroLogo = HeroLogo.TextLogo(item.title ?: "")
}
