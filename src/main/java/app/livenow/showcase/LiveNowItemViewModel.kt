/*
 * Adapts one live-now showcase item for display and navigation. Its getters turn nullable item
 * fields into non-null values. It picks the image, the lock-icon visibility and the destination
 * for a tap from the item's playability state and feature flags. toBundle packs the item's
 * metadata, along with the playback settings, into a Bundle that is passed to the analytics
 * transformer before it is returned.
 */
package app.livenow.showcase

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import app.callback.SettingsProvider
import app.callback.Transformer
import app.epg.items.Network2
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import app.sylanor.buildImageUri
import app.sylanor.NavigationTarget
import app.zenralix.entitlement.MvpdEntitlementErrorDialog
import collection.items.CollectionItemViewModel
import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.toViewVisibility
import com.privoza.delta.modeladaptation.home.model.CollectionItemsType
import com.privoza.delta.modeladaptation.home.model.LiveNowCollectionItem
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState

class LiveNowItemViewModel(
    override val item: LiveNowCollectionItem,
    private val position: Int,
    private val stringProvider: StringProvider,
    private val analyticBundleProvider: Transformer,
    private val playbackTypeWithDataProvider: SettingsProvider,
    private val subtitle: String? = "",
    private val featureFlagReader: FeatureFlagReader,
    private val pinned: Boolean
) : CollectionItemViewModel(item, stringProvider) {

    val isPinned: Boolean
        get() = pinned

    /**
     * Yields 0 when the item has no progress value.
     */
    val percentWatched: Int
        get() = item.percentWatched ?: 0

    /**
     * Yields an empty string when the item has no refId.
     */
    override fun getContentId(): String =
        item.refId ?: ""

    override val imageUrl: String
        get() = item.itemImages?.let {
            // Uses the series image unless it is null or blank, and falls back to the video image
            // otherwise. For example, seriesList " " with videoList "v.jpg" gives "v.jpg". It
            // yields "" when there are no images or the chosen value is null.
            if (it.seriesList.isNullOrBlank())
                it.videoList
            else
                it.seriesList
        } ?: ""

    val title: String
        get() = item.title ?: ""

    val imageUri: Uri
        get() = buildImageUri(imageUrl, position)

    val isLimitedPlayability: Boolean
        get() = item.playabilityState is PlayabilityState.Limited

    fun getSubtitle(): String = subtitle ?: ""

    val isPlayerBanner: Boolean
        get() = item.isPlayerBanner

    /**
     * Takes the lock-icon visibility from the playability state, and is View.GONE when the state
     * is null.
     */
    val viewVisibility: Int
        get() = item.playabilityState?.lockedIconVisibility() ?: View.GONE

    val destination: NavigationTarget
        get() = when {
            // The cases are checked in order. A limited Fox News item always opens the entitlement
            // error dialog, even when the in-market listing case would also match.
            isLimitedPlayability && getNetwork() == Network2.FOX_NEWS -> {
                NavigationTarget.DialogTarget(
                    MvpdEntitlementErrorDialog.newInstance(false),
                    "MyErrorFragment"
                )
            }
            // Sends the item's call sign as a bundle only while the live listings screen flag is
            // off, the user is in market and the call sign is non-blank. Otherwise it falls
            // through to a playability target, which is NonPlayable when the state is null.
            !featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_LIVE_LISTINGS_SCREEN) && item.isUserInMarket && !item.callSign.isNullOrBlank() -> {
                val bundle = bundleOf(
                    Pair(
                        "call_sign",
                        item.callSign ?: ""
                    )
                )
                NavigationTarget.BundleTarget(bundle)
            }
            else -> NavigationTarget.PlayabilityTarget(item.playabilityState ?: PlayabilityState.NonPlayable)
        }

    fun shouldShowPlayabilityIcon(): Boolean {
        // With the flag on, a Limited item shows the icon even when the lock visibility is not
        // VISIBLE. With the flag off, only VISIBLE counts.
        return if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.SHOW_LIMITED_PLAYABILTY_STATE_ICON))
            item.playabilityState is PlayabilityState.Limited || viewVisibility == View.VISIBLE
        else
            viewVisibility == View.VISIBLE
    }

    val liveNowItem: LiveNowCollectionItem = item

    fun toBundle(): Bundle {
        // A null startDate is stored as 0L, and page_video_uid falls back to showCode when uId is
        // null.
        val bundle = bundleOf(
            "call_sign" to item.callSign,
            "is_restricted_content" to item.videoItemAuthorizationMetadata?.isRestrictedContent,
            "is_user_entitled" to item.videoItemAuthorizationMetadata?.isUserEntitled,
            "has_authorization_error" to item.videoItemAuthorizationMetadata?.hasAuthorizationError,
            "EXTRA_PLAYBACK_TYPE_WITH_DATA" to playbackTypeWithDataProvider.settings,
            "start_date" to (item.startDate?.time ?: 0L),
            "network_logo" to item.networkLogoUrl,
            "sport_tag" to item.sportTag,
            "name" to item.title,
            "display_subtext" to item.displaySubtext,
            "actors_list" to item.actorsList,
            "metadata" to item.metadata,
            "description" to item.description,
            "series_name" to item.seriesName,
            "video_type" to item.videoType,
            "id" to item.id,
            "page_video_uid" to (item.uId ?: item.showCode),
            "collection_type" to CollectionItemsType.SHOWCASE.type
        )

        // The same bundle instance is returned after transform receives it. Any value transform
        // returns is ignored, so only changes it makes in place reach the caller.
        analyticBundleProvider.transform(bundle)
        return bundle
    }

    override fun hasSameContent(other: ViewModel): Boolean {
        // Any other view model type gives false. Otherwise the result depends on the two items
        // comparing equal with ==.
        return (other as? LiveNowItemViewModel)?.item == item
    }
}
