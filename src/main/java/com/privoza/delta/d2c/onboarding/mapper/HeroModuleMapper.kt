/*
 * Builds a HeroModule from a screen panel by delegating to the perk and media-info mappers, then
 * picks a row layout from the kind of media produced. Each delegate reads the panel's first item,
 * so an empty panel throws before anything is built.
 */
package com.privoza.delta.d2c.onboarding.mapper

import com.privoza.delta.common.delegate.data.ViewTypeDelegate
import com.privoza.delta.d2c.R
import com.privoza.delta.datamanager.mapper.Mapper
import com.privoza.delta.datamanager.model.marketing.HeroModule
import com.privoza.delta.datamanager.model.marketing.MediaInfo
import com.privoza.delta.network.model.shared.ScreenPanel

internal class HeroModuleMapper : Mapper<ScreenPanel, HeroModule> {

    private val perkMapper = PerkModuleMapper()
    private val mediaInfoMapper = MediaInfoMapper()

    override fun mapToModel(data: ScreenPanel): HeroModule {
        // Media info is mapped once and kept in a local so the same instance both fills the module
        // and drives the layout choice below.
        val info = mediaInfoMapper.mapToModel(data)

        return HeroModule(
            perk = perkMapper.mapToModel(data),
            mediaInfo = info,
            viewTypeDelegate = object : ViewTypeDelegate {
                // Video media selects the video hero layout and image media the image hero layout,
                // decided from the captured info each time viewType is called.
                override fun viewType() = when (info) {
                    is MediaInfo.MediaVideo -> R.layout.item_marketing_video_hero_module
                    is MediaInfo.MediaImage -> R.layout.item_marketing_image_hero_module
                }
            }
        )
    }
}
