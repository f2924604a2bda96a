/*
 * Models a hero entry from a perk, media info and a view type number, which is read through a
 * private delegate wrapping ViewType. The factory builds the perk in hero mode.
 */
package ui.module

import vi.ViewType
import vi.ViewTypeDelegate

data class HeroModule(
    val perk: PerkModule,
    val mediaInfo: MediaInfo,
    private val viewTypeDelegate: ViewTypeDelegate
) : ViewTypeDelegate by viewTypeDelegate {

    override fun equals(other: Any?): Boolean =
        if (other is HeroModule) {
            // Compares the view type numbers, not the delegates, because HeroViewTypeDelegate
            // doesn't override equals, so equal inputs would otherwise be unequal.
            other.mediaInfo == mediaInfo && other.perk == perk && other.getViewType() == getViewType()
        } else {
            super.equals(other)
        }

    /**
     * Must hash the same three values that equals compares.
     */
    override fun hashCode(): Int {
        var result = perk.hashCode()
        result = 31 * result + mediaInfo.hashCode()
        result = 31 * result + getViewType().hashCode()
        return result
    }

    companion object HeroModuleFactory {

        fun create(
            viewType: Int,
            perkViewType: Int,
            isVideo: Boolean
        ): HeroModule {
            return HeroModule(
                PerkModule.create(perkViewType, true),
                MediaInfo.create(isVideo),
                HeroViewTypeDelegate(viewType)
            )
        }

        private class HeroViewTypeDelegate(viewType: Int) : ViewTypeDelegate {
            private val viewType = ViewType(viewType)
            override fun getViewType(): Int = viewType.getViewType()
        }
    }
}
