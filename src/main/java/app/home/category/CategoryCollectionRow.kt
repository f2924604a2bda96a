/*
 * Wraps one category item as a ViewModel row for a collection and serves most of its row
 * interfaces through Kotlin class delegation to helper objects built from that item, position and
 * section index. The class body itself overrides only a few members: the highlight flag, analytics
 * bundle, secondary call to action, item, content id and content comparison. Each delegate is
 * created once when the row is constructed, so a row keeps reflecting the item it was built with.
 */
package app.home.category

import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.privoza.delta.ui.cms.HomeRedesignABTestManager
import app.callback.AutoPlayConfigSource
import app.callback.NullableLong
import app.callback.PlayabilityStateProvider
import app.callback.StatsProvider
import app.callback.Transformer
import app.collection.ContentIdentifiable
import app.home.tiles.TitleOnlyTileStateProvider
import app.sylanor.CallToAction
import app.sylanor.CategoryCollectionItemModel
import app.sylanor.CollectionItemBase
import app.sylanor.CollectionItemHolder
import app.sylanor.CollectionItemModel
import app.sylanor.CollectionItemPresenter
import app.sylanor.CollectionItemWrapper
import app.sylanor.DateSource
import app.sylanor.DescriptionProvider
import app.sylanor.DescriptionSource
import app.sylanor.EnabledProvider
import app.sylanor.HomeAnalytics
import app.sylanor.HomeRedesignSwitchProvider
import app.sylanor.LinkProvider
import app.sylanor.LiveStatusProvider
import app.sylanor.ProgressProvider
import app.sylanor.ShowcaseCtaModel
import app.sylanor.TileProvider
import app.sylanor.TileStateProvider
import com.privoza.delta.common.StringProvider
import com.privoza.delta.modeladaptation.home.model.CategoryCollectionItem

/**
 * homeRedesignABTestManager is a plain parameter, not a property, and is used only here: it goes
 * to HomeRedesignSwitchProvider along with two lambdas, one building a DescriptionProvider and one
 * a CategoryDescriptionItem for the same item.
 */
class CategoryCollectionRow(private val categoryItem: CategoryCollectionItem, private val position: Int, private val sectionIndex: Int, private val stringProvider: StringProvider, private val analyticBundleProvider: Transformer, homeRedesignABTestManager: HomeRedesignABTestManager, private val isHighlighted: Boolean) : ViewModel(), CollectionItemModel by CategoryCollectionItemModel(categoryItem, position), CollectionItemBase by CollectionItemPresenter(categoryItem), ProgressProvider by ProgressProvider.create(), DescriptionSource by HomeRedesignSwitchProvider(homeRedesignABTestManager, { DescriptionProvider(categoryItem) }, { CategoryDescriptionItem(categoryItem) }), LinkProvider by LinkProvider.create(), TileStateProvider by TitleOnlyTileStateProvider(categoryItem, sectionIndex), EnabledProvider by EnabledProvider.create(), StatsProvider by PlayabilityStateProvider(categoryItem), LiveStatusProvider by LiveStatusProvider.create(), HomeAnalytics by HomeAnalytics.create(), NullableLong by NullableLong.create(), AutoPlayConfigSource by AutoPlayConfigSource.create(), TileProvider by ShowcaseCtaModel.create(categoryItem, analyticBundleProvider, stringProvider), DateSource by DateSource.create(), CollectionItemWrapper<CategoryCollectionItem> by CollectionItemHolder(categoryItem), ContentIdentifiable {

    // This runs during construction, and getItem() already works here because categoryItem is a
    // constructor property assigned first; a null logo URL becomes an empty string.
    private val networkLogoUrl: String = getItem().networkLogoUrl ?: ""

    override fun shouldHighlight(): Boolean {
        return isHighlighted
    }

    // Returns the platform's shared empty Bundle, so every row hands out the same instance rather
    // than a new one.
    override fun getAnalyticsBundle(): Bundle {
        return Bundle.EMPTY
    }

    override fun getSecondaryCallToAction(): CallToAction? {
        return null
    }

    // This explicit override takes precedence over the getItem that the CollectionItemWrapper
    // delegate would otherwise supply.
    override fun getItem(): CategoryCollectionItem {
        return categoryItem
    }

    override fun getContentId(): String {
        // Rows whose item has a null refId all report the same empty content id.
        return getItem().refId ?: ""
    }

    // Compares items with their equals and ignores position, section index and highlight, so a row
    // at position 0 and one at position 3 that wrap equal items count as the same content.
    override fun hasSameContent(other: ViewModel): Boolean {
        return other is CategoryCollectionRow && other.getItem() == getItem()
    }
}
