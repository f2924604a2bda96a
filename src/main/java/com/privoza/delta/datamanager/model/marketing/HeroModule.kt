/*
 * Holds a hero marketing module made of a perk, media info and a view-type delegate whose methods
 * the class exposes as its own. Equality and hashing use the delegate's viewType() value rather
 * than the delegate object. The companion builds a default module from layout ids.
 */
package com.privoza.delta.datamanager.model.marketing

import androidx.annotation.LayoutRes
import com.privoza.delta.common.delegate.data.DefaultViewTypeDelegate
import com.privoza.delta.common.delegate.data.LayoutViewTypeDelegate
import com.privoza.delta.common.delegate.data.ViewTypeDelegate

const val INDEX_HERO_MODEL = 0

data class HeroModule(
    val perk: PerkModule,
    val mediaInfo: MediaInfo,
    val viewTypeDelegate: ViewTypeDelegate = DefaultViewTypeDelegate()
) : ViewTypeDelegate by viewTypeDelegate {

    /**
     * Two modules whose delegates are different objects but report the same viewType() count as
     * equal. Any non-HeroModule falls through to Any's reference check and so is never equal.
     */
    override fun equals(other: Any?): Boolean {

        return if (other is HeroModule) {
            other.mediaInfo == mediaInfo && other.perk == perk && other.viewType() == viewType()
        } else {
            super.equals(other)
        }
    }

    override fun hashCode(): Int {
        var result = perk.hashCode()
        result = 31 * result + mediaInfo.hashCode()
        // Hashes viewType() to match equals, which compares view types rather than delegate instances.
        result = 31 * result + viewType().hashCode()
        return result
    }

    companion object {
        fun default(
            @LayoutRes heroModuleViewType: Int,
            @LayoutRes perkModuleViewType: Int,
            isVideo: Boolean = true
        ): HeroModule {
            // Each call creates a new delegate object, so two defaults with the same layout ids
            // compare equal only through viewType().
            return HeroModule(
                PerkModule.default(perkModuleViewType, true),
                MediaInfo.default(isVideo),
                object : ViewTypeDelegate by LayoutViewTypeDelegate(heroModuleViewType) {}
            )
        }
    }
}
