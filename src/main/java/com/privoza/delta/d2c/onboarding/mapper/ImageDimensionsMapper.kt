/*
 * Pulls three welcome image entries out of a panel's first item, looking each up by a companion
 * key and passing them in handset-portrait, tablet-portrait, tablet-landscape order.
 */
package com.privoza.delta.d2c.onboarding.mapper

import com.privoza.delta.datamanager.mapper.Mapper
import com.privoza.delta.datamanager.model.marketing.ImageDimensions
import com.privoza.delta.network.model.shared.ScreenPanel
import com.privoza.delta.network.model.shared.item.D2CWelcomeItem

internal class ImageDimensionsMapper: Mapper<ScreenPanel, ImageDimensions> {

    companion object {
        /**
         * Keys into the item's images map; a missing key yields null for that dimension rather
         * than failing.
         */
        const val handsetPortrait = "welcomeHandsetPortrait"
        const val welcomeTabletPortrait = "welcomeTabletPortrait"
        const val welcomeTabletLandscape = "welcomeTabletLandscape"
    }

    @Throws(NullPointerException::class)
    override fun mapToModel(data: ScreenPanel): ImageDimensions {
        // An empty member list is reported as a NullPointerException, which the perk mapper lets
        // propagate.
        if(data.items.members.isEmpty())
        {
            throw NullPointerException()
        }
        val item = data.items.members.first() as D2CWelcomeItem

        // If the images map itself is null, all three dimensions come out null.
        return ImageDimensions(
            item.images?.get(handsetPortrait),
            item.images?.get(welcomeTabletPortrait),
            item.images?.get(welcomeTabletLandscape)
        )
    }
}
