/*
 * Builds a home-screen tile view model for a burnt-in collection item, mostly by delegating each
 * tile interface to a helper created from the same item, index, screen layout and A/B test
 * manager. The tile delegate is picked at runtime between the default and the burnt-in variant,
 * and stats come from the item's playability state. The class itself supplies navigation, logos,
 * the burnt-in flag, content id, analytics bundle and content equality, all read from the item on
 * each call.
 */
package app.home.promo

import com.privoza.delta.ui.cms.HomeRedesignABTestManager
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import app.callback.AutoPlayConfigSource
import app.callback.NullableLong
import app.callback.PlayabilityStateProvider
import app.callback.StatsProvider
import app.callback.Transformer
import app.collection.ContentIdentifiable
import app.sylanor.CollectionItemWrapper
import app.sylanor.CollectionItemWrapper2
import app.sylanor.DatesProvider
import app.sylanor.HeadlineProvider
import app.sylanor.HeroLogo
import app.sylanor.HomeRedesignSwitchProvider
import app.sylanor.ImageProvider
import app.sylanor.KickerAnalytics
import app.sylanor.LiveStatus
import app.sylanor.NavigationTarget
import app.sylanor.ProgressProvider
import app.sylanor.ReadinessProvider
import app.sylanor.TileDelegate
import app.sylanor.TileStateProvider
import app.sylanor.TitleProvider
import com.privoza.delta.modeladaptation.home.model.BurntInCollectionItem
import com.privoza.delta.modeladaptation.home.model.CollectionItemsType
import screenlayout.ScreenLayout

/**
 * Showcase tile for a [BurntInCollectionItem].
 *
 * The hero image comes from [BurntInImageMapper] and the tile delegate from
 * [HomeRedesignSwitchProvider]; the remaining members use the shared default implementations.
 */
class BurntInCollectionTile(
    override val item: BurntInCollectionItem,
    private val analyticBundleProvider: Transformer,
    index: Int,
    displayProfile: ScreenLayout,
    homeRedesignABTestManager: HomeRedesignABTestManager,
    override val autoPlay: Boolean,
) : ViewModel(),
    ImageProvider by BurntInImageMapper(item, index, displayProfile),
    KickerAnalytics by KickerAnalytics.Companion.create(),
    ProgressProvider by ProgressProvider.Companion.create(),
    TileDelegate by HomeRedesignSwitchProvider(
        homeRedesignABTestManager = homeRedesignABTestManager,
        defaultProvider = { TileDelegate.Companion.create() },
        redesignProvider = { BurntInTileDelegate.create(item) }
    ),
    TitleProvider by TitleProvider.Companion.create(),
    TileStateProvider by TileStateProvider.Companion.create(),
    ReadinessProvider by ReadinessProvider.Companion.create(),
    StatsProvider by PlayabilityStateProvider(item),
    LiveStatus by LiveStatus.Companion.create(),
    HeadlineProvider by HeadlineProvider.Companion.create(),
    NullableLong by NullableLong.Companion.create(),
    AutoPlayConfigSource by AutoPlayConfigSource.Companion.create(),
    DatesProvider by DatesProvider.Companion.create(),
    CollectionItemWrapper by CollectionItemWrapper2(item),
    ContentIdentifiable {

    // A null refId gives an empty contentId, so all such tiles share the same id.
    override fun getContentId(): String =
        item.refId.orEmpty()

    // A null item URL yields a Url target with an empty string, and a new target object is built
    // on every access.
    override val navigationTarget: NavigationTarget.Url
        get() = NavigationTarget.Url(item.url.orEmpty())

    // No title logo is supplied; the getter returns null every time.
    override val titleLogo: HeroLogo?
        get() = null

    // No network logo is supplied either; callers must handle null.
    override val networkLogo: HeroLogo?
        get() = null

    // Fixed to true for every instance of this tile.
    override val isBurntIn: Boolean
        get() = true

    override fun createAnalyticsBundle(): Bundle {
        // The bundle starts with a single key giving the showcase collection type.
        val bundle = bundleOf("collection_type" to CollectionItemsType.SHOWCASE.type)
        // Runs after that key is set, so the transformer can read or overwrite collection_type;
        // whatever transform returns is not used, so only changes made to this bundle reach the
        // caller.
        analyticBundleProvider.transform(bundle)
        return bundle
    }

    // Tiles are the same when they point at the same ref type, URL and promo image.
    override fun hasSameContent(other: ViewModel): Boolean =
        other is BurntInCollectionTile &&
            other.item.refType == item.refType &&
            other.item.url == item.url &&
            other.item.promoImageUrl == item.promoImageUrl
}
