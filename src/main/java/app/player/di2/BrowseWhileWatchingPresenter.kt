/*
 * Binds the browse-while-watching playlist on the player screen to the view model's
 * browseWhileWatching stream, and reports item taps and playlist swipes to analytics. apply() sets
 * up the adapter, layout manager and subscriptions, and returns one CompositeDisposable that owns
 * all of them. Each success status shows the model's title and items, and any other status clears
 * them. An item tap reads one status from the same stream, logs the selection, and requests
 * playback of the matching item. Scrolls of the list or its container are matched with the latest
 * status to track a swipe.
 */
package app.player.di2

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.browse.BrowseItemAdapter
import browse.BrowseItemClickListener
import app.browse.BrowseItemConfig
import browse.collection.CollectionItem2
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.util.mapNullableMaybe
import com.privoza.delta.commonuilib.view.itemdecoration.PaddingItemDecoration
import com.privoza.delta.modeladaptation.home.model.CollectionItemMetadata
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.withLatestFrom
import logging.Logger2
import metrics.ActionType
import app.click.CompositeAnalyticsReporter
import app.click.PlaylistItemSelectedData
import app.click.VideoSource
import playback.VideoSessionInteractor
import player.R
import recyclerevents.RecyclerViewScrollEvents
import com.privoza.delta.common.scheduler.SchedulerProvider
import scrollevents.NestedScrollViewScrollEvents
import app.result.Status2
import app.di5.Supplier
import timing.ElapsedTimer
import analytics.tracking.OncePerSessionTracker
import com.privoza.delta.analytics.reporter.swiping.SwipingMetricsEvent
import views.setTextCharSequence
import app.mpf.di.MpfWatchViewModel

class BrowseWhileWatchingPresenter(
    private val fragment: Fragment,
    private val activity: AppCompatActivity,
    private val viewModel: MpfWatchViewModel,
    private val stringProvider: StringProvider,
    private val schedulerProvider: SchedulerProvider,
    private val videoSessionInteractor: VideoSessionInteractor,
    private val navigationMetricsFacade: CompositeAnalyticsReporter,
    private val telemetryProvider: Supplier

) : Policy {

    /**
     * Must be assigned before the swipe tracker's supplier lambda reads it, because reading an
     * unassigned lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var swipingMetricsEvent: SwipingMetricsEvent

    /**
     * Tracks playlist swipes; reset each time a new playlist is displayed.
     */
    private val playlistSwipeTracker = OncePerSessionTracker("Playlist Swipe") { swipingMetricsEvent }

    /**
     * The view lookup waits until browseList is first read in apply(). Because lazy runs its
     * initializer only once, the padding decoration is added once, even if apply() runs again.
     */
    private val browseListLazy = lazy {
        activity.findViewById<RecyclerView>(R.id.browseWhileWatchingList)
            .apply {
                val padding =
                    activity.resources.getDimensionPixelSize(R.dimen.player_playlist_item_padding)
                addItemDecoration(PaddingItemDecoration(padding, 0, 0, padding))
            }
    }
    private val browseList by browseListLazy

    /**
     * Disposing the returned composite stops the status and swipe subscriptions and any click
     * subscriptions still running, since each click adds its own subscription to this same
     * composite.
     */
    override fun apply(): Disposable = CompositeDisposable().apply {

        val browseTitle = activity.findViewById<TextView>(R.id.browseWhileWatchingTitle)
        val browseItemConfig = BrowseItemConfig(
            thumbnailWidthPx = activity.resources.getDimensionPixelSize(
                R.dimen.player_playlist_item_thumb_width
            ), stringProvider = stringProvider
        )
        val clickListener = object : BrowseItemClickListener {
            override fun onItemClick(
                view: View,
                collectionItemMetadata: CollectionItemMetadata,
                videoItem: CollectionItem2
            ) {
                // Only the first status emitted after the tap is used. If it is not a success
                // status, nothing is reported and nothing is played.
                viewModel.browseWhileWatching.take(1)
                    .ofType(Status2.SuccessStatus::class.java)
                    .doOnNext { status ->
                        val playlistTitle = (status.model as? BrowseRendering.Enabled)?.collectionTitle
                        // Both playlistTitle and playlistId are null when the model is not
                        // Enabled, but the selection event is still sent.
                        val playlistId = (status.model as? BrowseRendering.Enabled)?.collectionId
                        navigationMetricsFacade.onPlaylistItemSelected(
                            PlaylistItemSelectedData(
                                actionType = ActionType.WATCH,
                                playlistTitle = playlistTitle,
                                itemTitle = videoItem.title,
                                itemSubTitle = videoItem.subTitle,
                                location = PlaylistItemSelectedData.Location.PLAYLIST,
                                uiElement = PlaylistItemSelectedData.UiElement.THUMBNAIL,
                                playlistItemIndex = collectionItemMetadata.collectionItemPosition,
                                playlistSectionIndex = collectionItemMetadata.collectionPosition,
                                playlistSectionItemCount = collectionItemMetadata.collectionSize,
                                playlistSectionCount = 1,
                                pageRecsModelId = videoItem.trackingData?.properties?.trackingModelMetaData?.pageRecsModelId,
                                recsRequestId = videoItem.trackingData?.properties?.trackingModelMetaData?.pageRecsRequestId,
                                recsSourceId = videoItem.trackingData?.properties?.trackingModelMetaData?.pageRecsSourceId,
                                recsResultSetId = videoItem.trackingData?.properties?.trackingModelMetaData?.pageRecsResultSetId,
                            )
                        )
                        // The play CTA is tracked in doOnNext, so it is sent before the item is
                        // looked up by id, and it does not depend on that lookup succeeding.
                        navigationMetricsFacade.trackVideoPlayCta(
                            VideoSource.FieldsSource(
                                videoItem.id,
                                videoItem.title,
                                videoItem.subTitle
                            )
                        )
                    }.mapNullableMaybe { status ->
                        (status.model as BrowseRendering).getItemById(videoItem.id)
                    }
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribeBy(
                        onError = Logger2.AppLogger::logError,
                        onNext = {
                            videoSessionInteractor.requestPlayback(it)
                        }
                    ).addTo(this@apply)
            }
        }
        // The same click listener serves every item, and each tap starts its own status read.
        val adapter =
            BrowseItemAdapter(browseItemConfig, clickListener, telemetryProvider = telemetryProvider)
        browseList.adapter = adapter

        val gridColumnCount =
            activity.resources.getInteger(R.integer.collection_items_column_count)
        // The column count comes from a resource, so it can differ by configuration. For example,
        // a value of 3 gives a three-column grid, and a value of 1 or 0 gives a single vertical
        // list.
        browseList.layoutManager = when {
            gridColumnCount > 1 -> GridLayoutManager(activity, gridColumnCount)
            else -> LinearLayoutManager(activity)
        }

        // This container supplies the second scroll source for swipe tracking.
        val nestedScrollView = activity.findViewById<NestedScrollView>(R.id.nestedScrollContainer)
        // Both subscriptions join the composite returned by apply().
        addAll(
            viewModel.browseWhileWatching
                .observeOn(AndroidSchedulers.mainThread()).subscribe { status ->
                    when (status) {
                        is Status2.SuccessStatus<*> -> {

                            (fragment as? ElapsedTimer.TimerProvider)?.timer?.stop()

                            // This cast assumes that every success status carries a
                            // BrowseRendering; any other type would throw here.
                            val model = status.model as BrowseRendering
                            if (model is BrowseRendering.Enabled) {
                                browseTitle.setTextCharSequence(model.title)

                                // setActive is driven by showLocalChannelInfo, not by whether the
                                // list has items.
                                adapter.setActive(model.showLocalChannelInfo)

                                adapter.updateItems(
                                    model.collectionId,
                                    model.items
                                )
                                // This runs on every Enabled success, including repeated emissions
                                // for the same collection, so the tracker can fire again after
                                // each one.
                                playlistSwipeTracker.reset()
                            } else if (model is BrowseRendering.Disabled) {
                                // A Disabled model clears both the title and the list, so nothing
                                // from the previous playlist stays on screen.
                                browseTitle.setTextCharSequence(null)
                                adapter.updateItems(null, emptyList())
                            }
                        }
                        else -> {
                            // Any status other than success is treated the same as Disabled and
                            // clears the title and the list.
                            browseTitle.setTextCharSequence(null)
                            adapter.updateItems(null, emptyList())
                        }
                    }
                },
            // A scroll of the list or of its container counts as a playlist swipe
            Observable.merge(
                RecyclerViewScrollEvents.scrollEvents(browseList).filter { it.dy > 0 }
                    .map { Unit },
                NestedScrollViewScrollEvents.scrollEvents(nestedScrollView)
                    .filter { it.scrollY > it.scrollRange }
                    .map { Unit }
            )
                .withLatestFrom(viewModel.browseWhileWatching)
                .map { it.second }
                .ofType(Status2.SuccessStatus::class.java)
                .map { it.model as BrowseRendering }
                .ofType(BrowseRendering.Enabled::class.java)
                .subscribe {
                    // Only forward list scrolls (dy > 0) and container scrolls past scrollRange
                    // get this far. withLatestFrom drops any scroll that happens before
                    // browseWhileWatching has emitted, and the title passed in comes from the
                    // latest Enabled model.
                    playlistSwipeTracker.trackEvent(it.title)
                }
        )
    }
}
