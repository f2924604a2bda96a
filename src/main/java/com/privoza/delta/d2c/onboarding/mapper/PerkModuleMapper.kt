/*
 * Builds the perk module from the panel's first item. Its headline, alternative headline and
 * description become title, subtitle and message, and ImageDimensionsMapper, applied to the same
 * panel, supplies the image. The layout is always the perk module row.
 */
package com.privoza.delta.d2c.onboarding.mapper

import com.privoza.delta.common.delegate.data.LayoutViewTypeDelegate
import com.privoza.delta.d2c.R
import com.privoza.delta.datamanager.mapper.Mapper
import com.privoza.delta.datamanager.model.marketing.PerkModule
import com.privoza.delta.network.model.shared.ScreenPanel
import com.privoza.delta.network.model.shared.item.D2CWelcomeItem

internal class PerkModuleMapper : Mapper<ScreenPanel, PerkModule> {

    private val imageDimensionsMapper = ImageDimensionsMapper()

    @Throws(NullPointerException::class)
    override fun mapToModel(data: ScreenPanel): PerkModule {
        // As in the other mappers, an empty member list throws before the item is read.
        if(data.items.members.isEmpty())
        {
            throw NullPointerException()
        }
        val item = data.items.members.first() as D2CWelcomeItem?

        return PerkModule(
            title = item?.headline ?: "",
            subtitle = item?.alternativeHeadline ?: "",
            message = item?.description ?: "",
            image = imageDimensionsMapper.mapToModel(data),
            viewTypeDelegate = LayoutViewTypeDelegate(R.layout.item_marketing_perk_module))
    }
}
