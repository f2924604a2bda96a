/*
 * View model for the "see more" tile. It supplies no image, image description or playback data,
 * and it decides where a click leads. Local-clip collections without a CTA URL get the delegate's
 * PlayAll navigation info. Every other case goes to the find screen with the panel id and filter
 * name in the arguments bundle.
 */
package com.privoza.delta.home.seemore

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.foundation.model.CollectionCtaType
import com.privoza.delta.home.foundation.viewmodel.CollectionCtaNavigationInfoDelegate
import com.privoza.delta.home.foundation.viewmodel.CollectionItemViewModel
import com.privoza.delta.modeladaptation.home.model.CollectionItemsType
import com.privoza.delta.modeladaptation.home.model.SeeMoreCollectionItem
import com.privoza.delta.utilities.deeplink.CtaInfo
import com.valroto.playbacktypemodels.PlaybackTypeWithData

class SeeMoreCollectionItemViewModel(
    override val item: SeeMoreCollectionItem,
    override val imageTargetWidthPx: Int,
    private val collectionCtaNavigationInfoDelegate: CollectionCtaNavigationInfoDelegate
) : CollectionItemViewModel(item, imageTargetWidthPx) {
    /**
     * Returns true only when the base comparison passes, the other model is also a see-more model
     * and both titles are equal; any other difference in the item is not considered here.
     */
    override fun areVisualRepresentationsTheSame(other: ViewModel): Boolean {
        if (super.areVisualRepresentationsTheSame(other)
            && other is SeeMoreCollectionItemViewModel
            && other.title == this.title
        ) {
            return true
        }
        return false
    }

    override val imageContentDescription: Nothing? get() = null

    override val imageUri: Nothing? get() = null

    override val playbackTypeWithData: PlaybackTypeWithData get() = PlaybackTypeWithData.Empty

    fun getNavigationInfo(): CtaInfo.AlphaNavigationCtaInfo {
        // Both conditions must hold: a LOCAL_CLIPS item whose ctaUrl has non-blank text still
        // falls through to the find-screen navigation below.
        if (item.collectionItemsType == CollectionItemsType.LOCAL_CLIPS) {
            if (item.ctaUrl.isNullOrBlank()) {
                return collectionCtaNavigationInfoDelegate.getNavigationInfoForCtaType(CollectionCtaType.PlayAll)
            }
        }
        return CtaInfo.AlphaNavigationCtaInfo(
            R.id.action_homeFragment_to_findScreenFragment,
            getFindScreenNavigationBundle()
        )
    }

    /**
     * Null panelId or filterName become empty strings, so both keys are always present in the
     * bundle.
     */
    private fun getFindScreenNavigationBundle() =
        bundleOf(
            "ARG_PANEL_ID" to (item.panelId ?: ""),
            "ARG_CUSTOM_VIEW" to (item.filterName ?: "")
        )
}
