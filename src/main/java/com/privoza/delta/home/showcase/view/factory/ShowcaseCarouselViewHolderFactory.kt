/*
 * Builds showcase carousel view holders. It inflates a layout chosen by the home redesign A/B
 * variation, works out an autoplay flag from the supplied view models, and passes both to
 * ShowcaseCarouselViewHolder along with the row's local-station flag. The constructor dependencies
 * are kept for the factory's lifetime and handed unchanged to every holder it creates. Only the
 * layout, the autoplay flag and isLocalStation can differ from one call to the next. The layout is
 * chosen again on each call, so a change in variation affects only holders created after it.
 */
package com.privoza.delta.home.showcase.view.factory

import android.view.LayoutInflater
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Lifecycle
import com.privoza.delta.analytics.HomeAnalytics
import com.privoza.delta.analytics.metrics.optimizely.entites.ABVariationKey
import com.privoza.delta.analytics.reporter.swiping.SwipeAnalyticsManager
import com.privoza.delta.common.FrontDoor
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.accessibility.AccessibilityHelper
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.configuration.models.ShowcaseAutoscroll
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.home.NavControllerProvider
import com.privoza.delta.home.foundation.model.CollectionItemConfiguration
import com.privoza.delta.home.showcase.interfaces.IViewHolderFactory
import com.privoza.delta.home.showcase.view.ShowcaseCarouselViewHolder
import com.privoza.delta.home.showcase.view.factory.entities.ShowcaseCarousalFactoryData
import com.privoza.delta.home.showcase.viewmodel.ShowcaseCarouselViewModel
import com.privoza.delta.home.showcase.viewmodel.ShowcaseViewModel
import com.privoza.delta.home.video.VideoCollectionItemClickListener
import com.privoza.delta.modeladaptation.home.authstatus.ItemsAdapterCallbacks
import com.privoza.delta.modeladaptation.home.model.VideoCollectionItem
import com.privoza.delta.profile.ProfileRemindersInteractor
import com.privoza.delta.ui.cms.HomeRedesignABTestManager
import io.reactivex.disposables.CompositeDisposable

@StabilityInferred(parameters = 0)
class ShowcaseCarouselViewHolderFactory(
    private val disposable: CompositeDisposable,
    private val navControllerProvider: NavControllerProvider,
    private val videoCollectionItemClickListener: VideoCollectionItemClickListener,
    private val collectionItemsAdapterCallbacks: ItemsAdapterCallbacks,
    private val collectionItemConfiguration: CollectionItemConfiguration,
    private val lifecycle: Lifecycle,
    private val featureFlagReader: FeatureFlagReader,
    private val swipeAnalyticsManager: SwipeAnalyticsManager,
    private val autoscrollConfig: ShowcaseAutoscroll?,
    private val frontDoor: FrontDoor,
    private val accessibilityHelper: AccessibilityHelper,
    private val remindersInteractor: ProfileRemindersInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val stringProvider: StringProvider,
    private val homeRedesignABTestManager: HomeRedesignABTestManager,
    private val homeAnalytics: HomeAnalytics,
    private val sectionName: String?,
) : IViewHolderFactory<ShowcaseCarousalFactoryData, ShowcaseCarouselViewHolder> {

    /**
     * Computed on every access with no caching. The value "original" picks the classic layout, and
     * any other variation value picks the redesign layout.
     */
    private val layoutId: Int
        get() {
            return if (homeRedesignABTestManager.getVariation(ABVariationKey.HOME_REDESIGN).value == "original") {
                R.layout.item_showcase_carousel
            } else {
                R.layout.item_showcase_carousel_redesign
            }
        }

    override fun createViewHolder(data: ShowcaseCarousalFactoryData): ShowcaseCarouselViewHolder {
        // The parent is passed so the view gets correct layout params, but attachToRoot is false
        // because RecyclerView attaches the view itself.
        val itemView = LayoutInflater.from(data.parent.context).inflate(layoutId, data.parent, false)
        // Autoplay is enabled when any showcase item in any carousel has autoplay content
        val autoPlay = data.viewModels.any { viewModel ->
            viewModel is ShowcaseCarouselViewModel && viewModel.items.any {
                // The check covers every view model in data, not only this row's. Example: a
                // carousel whose second item is a ShowcaseViewModel wrapping a VideoCollectionItem
                // with autoPlayContent true gives true. Items wrapping other types, or with
                // autoPlayContent false or null, count as false. An empty list also gives false.
                it is ShowcaseViewModel &&
                        (it.item as? VideoCollectionItem)?.autoPlayContent == true
            }
        }
        // Arguments are positional, so their order must match the ShowcaseCarouselViewHolder
        // constructor exactly.
        return ShowcaseCarouselViewHolder(
            itemView,
            disposable,
            navControllerProvider,
            videoCollectionItemClickListener,
            collectionItemsAdapterCallbacks,
            collectionItemConfiguration,
            lifecycle,
            featureFlagReader,
            swipeAnalyticsManager,
            autoPlay,
            data.isLocalStation,
            autoscrollConfig,
            frontDoor,
            accessibilityHelper,
            remindersInteractor,
            schedulerProvider,
            stringProvider,
            homeRedesignABTestManager,
            homeAnalytics,
            sectionName
        )
    }
}
