package app.screenpanel

import app.resources9.LayoutIds
import com.privoza.delta.network.model.shared.ScreenPanel
import ui.module.HeroModule
import ui.module.MediaInfo2
import viewtype.LayoutIdProvider

/**
 * Responsible for taking a [ScreenPanel] and converting it to a [HeroModule]
 *
 * Includes 2 subtasks:
 * 1. [WelcomeScreenMapper] maps the D2CWelcomeItem content into a PerkModule.
 * 2. [WelcomeMediaMapper] which maps the AutoPlay objects of the screen panel into a [MediaInfo2]
 */
internal class ScreenPanelMapper {
    /**
     * Both sub mappers are stateless and reused for every panel.
     */
    private val welcomeMapper = WelcomeScreenMapper()
    private val autoPlayMapper = WelcomeMediaMapper()

    fun map(data: ScreenPanel): HeroModule {
        // Mapped once so the layout choice and the shown media always agree.
        val mediaInfo = autoPlayMapper.mapVideo(data)
        return HeroModule(
            content = welcomeMapper.map(data),
            image = mediaInfo,
            layoutIdProvider = object : LayoutIdProvider {
                override fun getLayoutId(): Int {
                    // Exhaustive over MediaInfo2, so a new media type must pick its own layout
                    // here.
                    return when (mediaInfo) {
                        is MediaInfo2.MediaImage -> LayoutIds.item_marketing_image_hero_module
                        is MediaInfo2.MediaVideo -> LayoutIds.item_marketing_video_hero_module
                    }
                }
            }
        )
    }
}
