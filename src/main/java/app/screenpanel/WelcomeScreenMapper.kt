/*
 * Builds the perk module's text and images for a welcome panel. Headline, subheadline and
 * description come from the first item and default to empty strings when there is none.
 * WelcomeImagesMapper, however, still requires a first item and throws on an empty list.
 */
package app.screenpanel

import app.resources9.LayoutIds
import com.privoza.delta.network.model.shared.ScreenPanel
import com.privoza.delta.network.model.shared.item.D2CWelcomeItem
import ui.module.PerkModule
import viewtype.ViewTypeDelegate

internal class WelcomeScreenMapper {

    private val welcomeItemMapper = WelcomeImagesMapper()

    fun map(data: ScreenPanel): PerkModule {
        val welcomeItem = data.items.members.firstOrNull() as D2CWelcomeItem?
        val headline = welcomeItem?.headline.orEmpty()
        val subheadline = welcomeItem?.alternativeHeadline.orEmpty()
        val description = welcomeItem?.description.orEmpty()
        val imageUrl = welcomeItemMapper.map(data)
        return PerkModule(headline, subheadline, description, imageUrl, ViewTypeDelegate(LayoutIds.item_marketing_perk_module))
    }
}
