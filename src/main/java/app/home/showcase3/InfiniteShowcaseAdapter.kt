/*
 * Makes the home showcase carousel appear endless by reusing HomeCollectionAdapter and reporting
 * two more positions than there are items, then folding every position back onto a real item with
 * a modulo. The extra positions are turned off when a screen reader is enabled or there is at most
 * one item, so in those cases positions map one to one. The base adapter does all binding, typing
 * and id work; this subclass only rewrites the position it passes along. Each instance gets its
 * own empty ScrollStates.
 */
package app.home.showcase3

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import scroll.ScrollStates
import app.profile.ShowRemindersStore
import analytics.tracking.OncePerSessionTracker
import com.privoza.delta.common.Network2
import com.privoza.delta.common.StringProvider
import com.privoza.delta.configuration.models.ShowcaseAutoscroll
import com.privoza.delta.modeladaptation.home.authstatus.ItemsAdapterCallbacks
import com.privoza.delta.eventhandler.screenload.ScreenLoadTracker
import app.home.showcase2.ShowcaseViewHolderProvider
import com.privoza.delta.common.scheduler.SchedulerProvider
import java.util.LinkedHashMap
import com.privoza.delta.common.accessibility.AccessibilityHelper
import app.callback.CompletionListener
import app.callback.NavControllerProvider
import io.reactivex.disposables.CompositeDisposable
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import app.collection2.CollectionItemConfiguration
import com.privoza.delta.ui.cms.HomeRedesignABTestManager
import app.home.collection5.HomeCollectionAdapter
import com.privoza.delta.home.video.VideoCollectionItemClickListener

class InfiniteShowcaseAdapter(disposable: CompositeDisposable,
                              navControllerProvider: NavControllerProvider,
                              showcaseViewHolderFactory: ShowcaseViewHolderProvider,
                              collectionItemConfiguration: CollectionItemConfiguration,
                              videoCollectionItemClickListener: VideoCollectionItemClickListener,
                              showEntitlementErrorListener: CompletionListener,
                              collectionItemsAdapterCallbacks: ItemsAdapterCallbacks,
                              swipeAnalyticsManager: OncePerSessionTracker,
                              lifecycle: Lifecycle,
                              featureFlagReader: FeatureFlagReader,
                              autoscroll: ShowcaseAutoscroll?,
                              frontDoor: Network2,
                              accessibilityHelper: AccessibilityHelper,
                              remindersInteractor: ShowRemindersStore,
                              schedulerProvider: SchedulerProvider,
                              stringProvider: StringProvider,
                              homeRedesignABTestManager: HomeRedesignABTestManager,
                              homeAnalytics: ScreenLoadTracker,
                              sourceId: String?) :

        HomeCollectionAdapter(
                disposable,
                navControllerProvider,
                showcaseViewHolderFactory,
                collectionItemConfiguration,
                videoCollectionItemClickListener,
                showEntitlementErrorListener,
                collectionItemsAdapterCallbacks = collectionItemsAdapterCallbacks,
                swipeAnalyticsManager = swipeAnalyticsManager,
                lifecycle = lifecycle,
                sourceId = sourceId,
                featureFlagReader = featureFlagReader,
                showcaseAutoscroll = autoscroll,
                frontDoor = frontDoor,
                accessibilityHelper = accessibilityHelper,
                remindersInteractor = remindersInteractor,
                schedulerProvider = schedulerProvider,
                stringProvider = stringProvider,
                homeRedesignABTestManager = homeRedesignABTestManager,
                homeAnalytics = homeAnalytics,
                scrollStates = ScrollStates(LinkedHashMap())) {

    // The constructor parameter is not a property, so it is kept here for getItemCount, which
    // queries it on every call rather than caching the answer.
    private val accessibilityHelper: AccessibilityHelper = accessibilityHelper

    // Example: 5 items with no screen reader give 7, 1 item gives 1, and 0 items give 0.
    override fun getItemCount(): Int {

        // two extra positions past the end wrap around to the first items
        return if (items.size > 1 && !accessibilityHelper.isScreenReaderEnabled()) {
            items.size + 2
        } else {
            items.size
        }
    }

    // With 5 items, position 5 maps to item 0 and position 6 to item 1, so each wrapped copy
    // reports the same id as the item it repeats.
    override fun getItemId(position: Int): Long {
        return super.getItemId(position % items.size)
    }

    // The view type also comes from the wrapped item, so a wrapped copy uses the same holder type
    // as the original.
    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position % items.size)
    }

    // Only the position handed to the base is wrapped, so the holder receives the real item's
    // data. items must be non-empty here; this holds because a count of 0 gives the RecyclerView
    // no positions to bind.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position % items.size)
    }
}
