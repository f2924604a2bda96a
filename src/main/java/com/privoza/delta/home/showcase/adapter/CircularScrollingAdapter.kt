/*
 * Reuses the binding in HomeCategoryCollectionItemsRvAdapter for a carousel whose positions wrap
 * around the view model list. It passes every dependency to the base class and keeps only the
 * accessibility helper for itself. It reports two more positions than there are items, and maps
 * each position back onto the list with a modulo before calling the base class. Extra positions
 * exist only with at least two view models and no screen reader. Otherwise the count equals the
 * list size and the modulo leaves every position unchanged.
 */
package com.privoza.delta.home.showcase.adapter

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.analytics.HomeAnalytics
import com.privoza.delta.analytics.reporter.swiping.SwipeAnalyticsManager
import com.privoza.delta.common.FrontDoor
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.accessibility.AccessibilityHelper
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.configuration.models.ShowcaseAutoscroll
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.home.NavControllerProvider
import com.privoza.delta.home.foundation.model.CollectionItemConfiguration
import com.privoza.delta.home.foundation.view.adapter.HomeCategoryCollectionItemsRvAdapter
import com.privoza.delta.home.showcase.view.factory.ShowcaseViewHolderFactory
import com.privoza.delta.home.video.VideoCollectionItemClickListener
import com.privoza.delta.modeladaptation.home.authstatus.ItemsAdapterCallbacks
import com.privoza.delta.profile.ProfileRemindersInteractor
import com.privoza.delta.ui.cms.HomeRedesignABTestManager
import io.reactivex.disposables.CompositeDisposable

/**
 * CircularScrollingAdapter is used for a carousel whose positions wrap around the list of view models.
 */
class CircularScrollingAdapter(
    disposable: CompositeDisposable,
    navControllerProvider: NavControllerProvider,
    showcaseViewHolderFactory: ShowcaseViewHolderFactory,
    collectionItemConfiguration: CollectionItemConfiguration,
    videoCollectionItemClickListener: VideoCollectionItemClickListener,
    collectionItemsAdapterCallbacks: ItemsAdapterCallbacks,
    swipeAnalyticsManager: SwipeAnalyticsManager,
    lifecycle: Lifecycle,
    featureFlagReader: FeatureFlagReader,
    autoscrollConfig: ShowcaseAutoscroll?,
    frontDoor: FrontDoor,
    private val accessibilityHelper: AccessibilityHelper,
    remindersInteractor: ProfileRemindersInteractor,
    schedulerProvider: SchedulerProvider,
    stringProvider: StringProvider,
    homeRedesignABTestManager: HomeRedesignABTestManager,
    homeAnalytics: HomeAnalytics,
    sectionName: String?
) :
    HomeCategoryCollectionItemsRvAdapter(
        disposable,
        navControllerProvider,
        showcaseViewHolderFactory,
        collectionItemConfiguration,
        videoCollectionItemClickListener,
        collectionItemsAdapterCallbacks = collectionItemsAdapterCallbacks,
        swipeAnalyticsManager = swipeAnalyticsManager,
        lifecycle = lifecycle,
        sectionName = sectionName,
        featureFlagReader = featureFlagReader,
        autoscrollConfig = autoscrollConfig,
        frontDoor = frontDoor,
        accessibilityHelper = accessibilityHelper,
        remindersInteractor = remindersInteractor,
        schedulerProvider = schedulerProvider,
        stringProvider = stringProvider,
        homeRedesignABTestManager = homeRedesignABTestManager,
        homeAnalytics = homeAnalytics
    ) {

    // With 5 view models and no screen reader the count is 7, and positions 5 and 6 wrap to items
    // 0 and 1. With one item or with a screen reader on, the count is the plain size, so each item
    // appears exactly once.
    override fun getItemCount(): Int {
        return if (viewModels.size > 1 && !accessibilityHelper.isScreenReaderEnabled())  {
            viewModels.size + 2
        } else {
            viewModels.size
        }
    }

    // The modulo maps an extra position onto the item it repeats. For example, position 6 of 5
    // items takes the view type of item 1.
    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position % viewModels.size)
    }

    // A repeated position shares the id of the item it repeats. With five items, positions 0 and 5
    // report the same id.
    override fun getItemId(position: Int): Long {
        return super.getItemId(position % viewModels.size)
    }

    // The base class receives the wrapped index, so a position and its repeat are bound with the
    // same view model data.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position % viewModels.size)
    }
}
