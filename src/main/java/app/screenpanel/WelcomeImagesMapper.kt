/*
 * Reads the welcome image URLs from the first panel item into ImageDimensions for handset
 * portrait, tablet portrait and tablet landscape. A null map or a missing key gives null, while an
 * empty list or a non-D2CWelcomeItem first item throws.
 */
package app.screenpanel

import com.privoza.delta.network.model.shared.ScreenPanel
import com.privoza.delta.network.model.shared.item.D2CWelcomeItem
import ui.module.ImageDimensions

internal class WelcomeImagesMapper {

    fun map(data: ScreenPanel): ImageDimensions {
        val images = (data.items.members.first() as D2CWelcomeItem).images
        return ImageDimensions(
            images?.get("welcomeHandsetPortrait"),
            images?.get("welcomeTabletPortrait"),
            images?.get("welcomeTabletLandscape")
        )
    }

    companion object
}
