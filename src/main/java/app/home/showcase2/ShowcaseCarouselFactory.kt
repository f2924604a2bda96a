/*
 * Builds one showcase carousel view holder per call: it inflates the row view and passes it,
 * together with the dependencies fixed in the constructor, to ShowcaseCarouselViewHolder. The
 * per-call data supplies the parent view, the local-station flag and the list of view models.
 * createViewHolder first picks the layout from the home redesign A/B variation, then inflates it
 * into the parent. It then scans the view models for autoplay video content and hands every value
 * to the holder. The variation is read again on every call, so a change in variation affects only
 * holders created afterwards.
 */
package app.home.showcase2

import android.view.LayoutInflater
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import analytics.tracking.OncePerSessionTracker
import com.privoza.delta.ui.cms.HomeRedesignABTestManager
import com.privoza.delta.analytics.metrics.optimizely.entites.ABVariationKey
import com.privoza.delta.common.accessibility.AccessibilityHelper
import com.privoza.delta.eventhandler.screenload.ScreenLoadTracker
import app.callback.CompletionListener
import app.callback.NavControllerProvider
import app.collection2.CollectionItemConfiguration
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import app.sylanor.CollectionItemWrapper
import app.sylanor.ItemListState
import app.profile.ShowRemindersStore
import app.resources15.LayoutIds
import app.showcase.ShowcaseCarouselViewHolder
import com.privoza.delta.home.video.VideoCollectionItemClickListener
import com.privoza.delta.common.Network2
import com.privoza.delta.common.StringProvider
import com.privoza.delta.configuration.models.ShowcaseAutoscroll
import com.privoza.delta.modeladaptation.home.authstatus.ItemsAdapterCallbacks
import com.privoza.delta.modeladaptation.home.model.VideoCollectionItem
import showcase2.ShowcaseCarousalFactoryData as ShowcaseCarouselFactoryData

/**
 * Factory for the showcase carousel view holders.
 */
class ShowcaseCarouselFactory(
    private val disposable: io.reactivex.disposables.CompositeDisposable,
    private val navControllerProvider: NavControllerProvider,
    private val videoCollectionItemClickListener: VideoCollectionItemClickListener,
    private val showEntitlementErrorListener: CompletionListener,
    private val collectionItemsAdapterCallbacks: ItemsAdapterCallbacks,
    private val collectionItemConfiguration: CollectionItemConfiguration,
    private val lifecycle: Lifecycle,
    private val featureFlagReader: FeatureFlagReader,
    private val swipeAnalyticsManager: OncePerSessionTracker,
    private val autoscroll: ShowcaseAutoscroll?,
    private val frontDoor: Network2,
    private val accessibilityHelper: AccessibilityHelper,
    private val remindersInteractor: ShowRemindersStore,
    private val schedulerProvider: SchedulerProvider,
    private val stringProvider: StringProvider,
    private val homeRedesignABTestManager: HomeRedesignABTestManager,
    private val homeAnalytics: ScreenLoadTracker,
    private val heroImageAspectRatio: String?
) {

    /**
     * Compares the HOME_REDESIGN variation value with the literal "original". Any other value,
     * including an unexpected variation, selects the redesign layout.
     */
    private fun selectLayoutId(): Int {
        return if(homeRedesignABTestManager.getVariation(ABVariationKey.HOME_REDESIGN).value == "original") {
            LayoutIds.item_showcase_carousel
        } else {
            LayoutIds.item_showcase_carousel_redesign
        }
    }

    /**
     * Creates a ShowcaseCarouselViewHolder, using the layout of the current home redesign variant.
     */
    fun createViewHolder(data: ShowcaseCarouselFactoryData): ShowcaseCarouselViewHolder {
        val layoutId = selectLayoutId()
        // Passing the parent with attachToRoot false lets the parent's layout params size the
        // inflated view without adding it to the parent.
        val itemView = LayoutInflater.from(data.parent.context)
            .inflate(layoutId, data.parent, false)

        // The arguments are positional, so their order must match the holder's constructor. Only
        // the view models, the local-station flag and the inflated view differ between calls.
        return ShowcaseCarouselViewHolder(
            itemView,
            disposable,
            navControllerProvider,
            videoCollectionItemClickListener,
            showEntitlementErrorListener,
            collectionItemsAdapterCallbacks,
            collectionItemConfiguration,
            lifecycle,
            featureFlagReader,
            swipeAnalyticsManager,
            data.viewModels.getAutoPlayContent(),
            data.isLocalStation,
            autoscroll,
            frontDoor,
            accessibilityHelper,
            remindersInteractor,
            schedulerProvider,
            stringProvider,
            homeRedesignABTestManager,
            homeAnalytics,
            heroImageAspectRatio
        )
    }

    /**
     * Returns true only when some ItemListState holds a CollectionItemWrapper whose item is a
     * VideoCollectionItem with autoPlayContent equal to true. For example, a state with wrappers
     * for videos flagged false and true gives true. An empty list gives false. Non-video items and
     * a null autoPlayContent count as false because of the safe cast and the "== true" check.
     */
    private fun List<Any>.getAutoPlayContent() = any {
        it is ItemListState && it.items.any {
            it is CollectionItemWrapper && (it.item as? VideoCollectionItem)?.autoPlayContent == true
        }
    }
}
