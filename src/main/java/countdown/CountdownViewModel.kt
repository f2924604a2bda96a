/*
 * Assembles the countdown tile's view model mostly through Kotlin interface delegation. Each
 * interface is forwarded to a provider built once from the same item when the model is
 * constructed. Progress and action both read Clock2.default. The action delegate gets its own
 * PlayabilityStateProvider(item), separate from the one behind StatsProvider. The title provider
 * is chosen by HomeRedesignSwitchProvider from two factories. Only isEnabled and the analytics
 * bundle are implemented directly here.
 */
package countdown

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import app.callback.AutoPlayConfigSource
import app.callback.NullableLong
import app.callback.PlayabilityStateProvider
import app.callback.StatsProvider
import app.callback.Transformer
import app.epg.items.Clock2
import app.home.upcoming.Upcoming
import app.sylanor.ActionProvider
import app.sylanor.AnalyticsBundleProvider
import app.sylanor.AvailabilityProvider
import app.sylanor.CollectionItemModel
import app.sylanor.CollectionItemWrapper
import app.sylanor.CollectionItemWrapper2
import app.sylanor.DatesProvider
import app.sylanor.DefaultPlaybackPolicy
import app.sylanor.HomeRedesignSwitchProvider
import app.sylanor.PrimaryLabelProvider
import app.sylanor.ProgressProvider
import app.sylanor.SeriesInfoCta
import app.sylanor.SeriesInfoCtaProvider
import app.sylanor.SubtitleProvider
import app.sylanor.TileStateProvider
import app.sylanor.TitleProvider
import app.sylanor.TrackerProvider
import com.privoza.delta.common.StringProvider
import com.privoza.delta.modeladaptation.home.model.CountdownCollectionItem
import com.privoza.delta.ui.cms.HomeRedesignABTestManager

// @formatter:off
class CountdownViewModel(
    override val item: CountdownCollectionItem,
    stringProvider: StringProvider,
    private val analyticsProvider: Transformer,
    imageSize: Int,
    logoSize: Int,
    showDates: Boolean,
    homeRedesignABTestManager: HomeRedesignABTestManager,
    private val playbackEnabled: Boolean,
) : ViewModel(),
    CountdownItemModel,
    CollectionItemModel by CountdownSeries(item, imageSize),
    TrackerProvider by TrackerProvider.create(),
    ProgressProvider by CountdownProgress(item, Clock2.default),
    CollectionItemWrapper by CollectionItemWrapper2(item),
    TitleProvider by HomeRedesignSwitchProvider(homeRedesignABTestManager, { CountdownTitle(item) }, { Upcoming.factory.create(item) }),
    PrimaryLabelProvider by PrimaryLabelProvider.create(),
    TileStateProvider by CountdownLogos(item, logoSize),
    AvailabilityProvider by AvailabilityProvider.create(),
    StatsProvider by PlayabilityStateProvider(item),
    DefaultPlaybackPolicy by DefaultPlaybackPolicy.create(),
    SubtitleProvider by SubtitleProvider.create(),
    NullableLong by NullableLong.create(),
    AutoPlayConfigSource by AutoPlayConfigSource.create(),
    ActionProvider by CountdownAction(item, stringProvider, PlayabilityStateProvider(item), Clock2.default, analyticsProvider),
    SeriesInfoCta by SeriesInfoCtaProvider.create(item, analyticsProvider, stringProvider),
    DatesProvider by CountdownDates(item, showDates),
    AnalyticsBundleProvider
// @formatter:on
{
    // Mirrors the playbackEnabled constructor flag, so it stays fixed for the model's lifetime.
    override val isEnabled: Boolean
        get() = playbackEnabled

    // Each call creates a new bundle that starts empty and passes through
    // analyticsProvider.transform; unlike the action's bundle, it gets no item fields here.
    override fun getAnalyticsBundle(): Bundle =
        bundleOf().also { analyticsProvider.transform(it) }
}
