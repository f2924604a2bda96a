/*
 * Runs a paged previews screen: it keeps the selected page index and the pending
 * notification-settings dialog in two relays. It also turns each joint emission of favorites,
 * reminders and detail-screen config into a fresh list of per-page view models whose toggle
 * lambdas capture that state. Toast streams compare each new favorites or reminders value with the
 * one before it, but only for the page selected at that moment. The view passes click, scroll and
 * pending-reminder streams into the public methods and must dispose the returned Disposables
 * itself.
 */
package com.privoza.delta.home.previews

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel

import com.privoza.delta.analytics.model.PreviewFavoriteMetricsData
import com.privoza.delta.analytics.model.PreviewScreenMetricsData
import com.privoza.delta.analytics.model.PreviewSubscriptionMetricsData
import com.privoza.delta.analytics.reporter.preview.PreviewMetricsEvent
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.util.Option
import com.privoza.delta.configuration.models.DetailScreenConfig
import com.privoza.delta.datamanager.repository.profile.ProfileRepository
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.modeladaptation.detailscreenredesign.adaptation.DetailScreenConfigurationAdapter
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DEFAULT_TOAST_DURATION_IN_MILLISECONDS
import com.privoza.delta.profile.ProfileRemindersInteractor
import com.privoza.delta.profile.inject.FavoriteItemDto
import com.privoza.delta.videoplayer.playback.repository.PlaybackInitDataLoader
import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function3
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.withLatestFrom

import timber.log.Timber

class PreviewsViewModel(
    configuration: PreviewsConfiguration,
    private val stringProvider: StringProvider,
    private val remindersInteractor: ProfileRemindersInteractor,
    private val notificationManager: NotificationManagerCompat,
    private val playbackInitDataLoader: PlaybackInitDataLoader,
    private val profileRepository: ProfileRepository,
    private val favoritesState: Observable<List<FavoriteItemDto>>,
    detailScreenConfig: Observable<DetailScreenConfig>,
    private val detailScreenConfigurationAdapter: DetailScreenConfigurationAdapter,
    private val previewMetricsFacade: PreviewMetricsEvent
) : ViewModel() {

    /**
     * Starts at the configured index clamped into the page range, so 7 with three pages becomes 2
     * and -1 becomes 0; coerceIn on an empty range throws, so the configuration needs at least one
     * page. As a BehaviorRelay, it gives every new subscriber the current index at once.
     */
    private val selectedPageIndexRelay = BehaviorRelay.createDefault(
        configuration.initialPageIndex.coerceIn(configuration.pages.indices)
    )

    /**
     * Starts empty so no dialog shows at launch. It is filled only by an Off reminder toggle when
     * notifications are disabled, and emptied by that dialog's onDismiss.
     */
    private val notificationSettingsDialogRelay = BehaviorRelay.createDefault<Option<NotificationSettingsDialog>>(Option.empty())

    val title: Observable<String> = Observable.just(configuration.title.orEmpty())

    val pages: Observable<List<PreviewPageViewModel>> = Observable.combineLatest(
        favoritesState,
        remindersInteractor.remindersState,
        detailScreenConfig,
        object : Function3<List<FavoriteItemDto>, @JvmSuppressWildcards Set<String>, DetailScreenConfig, List<PreviewPageViewModel>> {
            override fun apply(t1: List<FavoriteItemDto>, t2: Set<String>, t3: DetailScreenConfig): List<PreviewPageViewModel> =
                configuration.pages.map {
                    createPreviewPageViewModel(it, t1, t2, t3)
                }
        }
    )

    /**
     * Exposed as a plain Observable so that only this class can push new indices.
     */
    val selectedPageIndex: Observable<Int> = selectedPageIndexRelay

    val notificationSettingsDialog: Observable<Option<NotificationSettingsDialog>> = notificationSettingsDialogRelay

    val reminderToggledToast: Observable<ToastViewModel> = Observable.merge(
        reminderAddedToast(configuration.pages),
        reminderRemovedToast(configuration.pages)
    )

    val favoriteToggledToast: Observable<ToastViewModel> = Observable.merge(
        favoriteAddedToast(configuration.pages),
        favoriteRemovedToast(configuration.pages)
    )

    /**
     * True for any index above zero, so the first page disables the left button.
     */
    val buttonNavLeftEnabled: Observable<Boolean> = selectedPageIndex.map { index -> index > 0 }

    /**
     * pages.indices.last is the last valid index, so an index of 2 out of three pages gives false.
     * It also waits for pages to emit before producing any value.
     */
    val buttonNavRightEnabled: Observable<Boolean> = Observables.combineLatest(pages, selectedPageIndex)
        .map { (pages, selectedPageIndex) ->
            selectedPageIndex < pages.indices.last
        }

    /**
     * Picks a previous/current reminder pair whose difference is exactly the selected show. For
     * example, {a} then {a,b} with showId b gives a toast, while adding two ids in one step gives
     * none.
     */
    private fun reminderAddedToast(pages: List<PreviewPage>): Observable<ToastViewModel> =
        pairwiseReminders(pages)
            .filter { (set, showId) -> set[1] - set[0] == setOf(showId) }
            .map {
                ToastViewModel(
                    stringProvider.getString(R.string.dalbeBex_reminders_onMessage),
                    stringProvider.getString(R.string.action_tray_snackbar_dismiss_action),
                    DEFAULT_TOAST_DURATION_IN_MILLISECONDS.toInt()
                )
            }

    /**
     * The mirror of the added case: {a,b} then {a} with showId b gives the "off" toast.
     */
    private fun reminderRemovedToast(pages: List<PreviewPage>): Observable<ToastViewModel> =
        pairwiseReminders(pages)
            .filter { (set, showId) -> set[0] - set[1] == setOf(showId) }
            .map {
                ToastViewModel(
                    stringProvider.getString(R.string.dalbeBex_reminders_offMessage),
                    stringProvider.getString(R.string.action_tray_snackbar_dismiss_action),
                    DEFAULT_TOAST_DURATION_IN_MILLISECONDS.toInt()
                )
            }

    // Reminders only apply to pages that have no episodes available yet
    private fun pairwiseReminders(pages: List<PreviewPage>): Observable<Pair<List<Set<String>>, String>> =
        remindersInteractor.remindersState.buffer(2, 1)
            .withLatestFrom(
                selectedPageIndex.map { index -> pages[index].takeIf { it.episodes <= 0 }?.showId.orEmpty() }
            )
            .filter { (_, showId: String) ->
                showId.isNotEmpty()
            }

    /**
     * A toast fires only when the selected page's own item appears in the newer list and not the
     * older one; changes to other items are ignored.
     */
    private fun favoriteAddedToast(pages: List<PreviewPage>): Observable<ToastViewModel> =
        pairwiseFavorites(pages)
            .filter {
                val (set, item) = it
                set[1].contains(item.favoriteItem) && !set[0].contains(item.favoriteItem)
            }
            .map {
                // The item type picks between the favorites text and the watchlist text.
                ToastViewModel(
                    title = if (it.second.favoriteItem.type == FAVORITES_TYPE) stringProvider.getString(
                        "dalbeBex_add_favorites"
                    ) else stringProvider.getString("dalbeBex_add_watchlist", R.string.watchlist_toast_added_string),
                    action = stringProvider.getString(R.string.action_tray_snackbar_dismiss_action),
                    duration = DEFAULT_TOAST_DURATION_IN_MILLISECONDS.toInt()
                )
            }

    /**
     * Fires when the selected page's item was in the older list and is missing from the newer one.
     */
    private fun favoriteRemovedToast(pages: List<PreviewPage>): Observable<ToastViewModel> =
        pairwiseFavorites(pages)
            .filter {
                val (set, item) = it
                set[0].contains(item.favoriteItem) && !set[1].contains(item.favoriteItem)
            }
            .map {
                ToastViewModel(
                    title = if (it.second.favoriteItem.type == FAVORITES_TYPE) stringProvider.getString(
                        "dalbeBex_remove_favorites"
                    ) else stringProvider.getString("dalbeBex_remove_watchlist", R.string.watchlist_toast_removed_string),
                    action = stringProvider.getString(R.string.action_tray_snackbar_dismiss_action),
                    duration = DEFAULT_TOAST_DURATION_IN_MILLISECONDS.toInt()
                )
            }

    /**
     * buffer(2, 1) needs two favorites emissions before its first pair, so the initial favorites
     * state never produces a toast. Each pair is tagged with the page selected when it arrives.
     */
    private fun pairwiseFavorites(pages: List<PreviewPage>): Observable<Pair<List<List<FavoriteItemDto>>, PreviewPage>> =
        favoritesState
            .buffer(2, 1)
            .withLatestFrom(
                selectedPageIndex.map { index -> pages[index] }
            )

    /**
     * Builds one page's view model from the current snapshot. The toggle lambdas close over this
     * snapshot's page, so any later state change swaps in a new view model rather than mutating
     * this one.
     */
    private fun createPreviewPageViewModel(
        page: PreviewPage,
        favorites: List<FavoriteItemDto>,
        reminders: Set<String>,
        detailScreenConfig: DetailScreenConfig
    ): PreviewPageViewModel {
        // A null action item from the adapter means the config offers no favorite action for this
        // item type, which yields FavoriteToggle.None below.
        val favoriteActionItem = detailScreenConfigurationAdapter.getFavoriteActionItem(detailScreenConfig, page.favoriteItem.type)
        // Reminders are offered only for a page with a showId and no episodes yet. A page with
        // episodes gets a play action instead, matching the episodes <= 0 filter in
        // pairwiseReminders.
        val reminderToggle = when {
            page.showId.isNullOrEmpty() -> {
                ReminderToggle.None
            }
            page.episodes > 0 -> {
                ReminderToggle.None
            }
            // The show is already reminded, so the toggle shows On, and tapping it reports the
            // unsubscribe before removing the reminder.
            reminders.contains(page.showId) -> ReminderToggle.On {
                previewMetricsFacade.onPreviewUnsubscribe(
                    PreviewSubscriptionMetricsData(
                        "home",
                        page.title
                    )
                )
                remindersInteractor.removeReminder(page.showId)
            }
            else -> ReminderToggle.Off {
                // With notifications off, no reminder is added here. The dialog is pushed instead,
                // and pendingReminders can add the reminder later once notifications are enabled.
                if (notificationManager.areNotificationsEnabled()) {
                    remindersInteractor.addReminder(page.showId)
                    previewMetricsFacade.onPreviewSubscribe(PreviewSubscriptionMetricsData("home", page.title))
                } else {
                    notificationSettingsDialogRelay.accept(Option.Some(createDialog(page.showId)))
                }
            }
        }

        val favoriteToggle = when {
            favoriteActionItem == null -> {
                FavoriteToggle.None
            }
            favorites.contains(page.favoriteItem) -> FavoriteToggle.On(
                favoriteActionItem.selectedTrayTitle
            ) {
                // The item goes in the second argument, the branch logged as removal; the metric
                // is sent only after the save succeeds, and a failure is only logged.
                profileRepository
                    .saveFavoritesItems(null, listOf(page.favoriteItem))
                    .subscribe(
                        {
                            previewMetricsFacade.onPreviewUnfavorite(
                                PreviewFavoriteMetricsData(
                                    actionLocation = "playlist item",
                                    itemTitle = FAVORITE_WATCHLIST,
                                    favoriteType = page.type,
                                    favoriteUpdate = page.title
                                )
                            )
                        },
                        { Timber.e(it, "failed to remove favorite") }
                    )
            }
            else -> FavoriteToggle.Off(
                favoriteActionItem.unselectedTrayTitle
            ) {
                // The item goes in the first argument, the branch logged as adding; as with
                // removal, the metric waits for success.
                profileRepository
                    .saveFavoritesItems(listOf(page.favoriteItem), null)
                    .subscribe(
                        {
                            previewMetricsFacade.onPreviewFavorite(
                                PreviewFavoriteMetricsData(
                                    actionLocation = "playlist item",
                                    itemTitle = FAVORITE_WATCHLIST,
                                    favoriteType = page.type,
                                    favoriteUpdate = page.title

                                )
                            )
                        },
                        { Timber.e(it, "failed to add favorite") }
                    )
            }
        }

        // Play is offered only when a showId exists and at least one episode is out, and it plays
        // that show's first episode.
        val playAction = when {
            page.showId.isNullOrEmpty() -> {
                PlayAction.None
            }
            page.episodes > 0 -> {
                PlayAction.PlayFirstEpisode(page.showId)
            }
            else -> {
                PlayAction.None
            }
        }

        return PreviewPageViewModel(
            id = page.id ?: "",
            description = page.description ?: "",
            type = page.type,
            reminderToggle = reminderToggle,
            favoriteToggle = favoriteToggle,
            keyArtUrl = page.keyArtUrl.orEmpty(),
            logoUrl = page.logoUrl,
            title = page.title,
            seriesType = page.seriesType,
            backgroundImage = page.backgroundImage,
            seriesAvailability = if (page.episodes == 0) {
                // The "coming soon" text and isUpcoming depend on exactly zero episodes, while the
                // toggles above test episodes > 0.
                stringProvider.getString(R.string.previews_coming_soon)
            } else {
                stringProvider.getString(R.string.previews_available_now)
            },
            isUpcoming = page.episodes == 0,
            playAction = playAction,
            detailScreenUrl = page.detailScreenUrl,
            playbackTypeWithData = page.playbackTypeWithData,
            playbackInitDataLoader = playbackInitDataLoader
        )
    }

    /**
     * The title joins the app name and the settings title with no separator between them.
     * onDismiss empties the relay, so the dialog stream falls back to empty.
     */
    private fun createDialog(showId: String): NotificationSettingsDialog =
        NotificationSettingsDialog(
            showId,
            title = "${stringProvider.getString(R.string.app_name)}${stringProvider.getString(R.string.app_setting_title)}",
            description = stringProvider.getString(R.string.app_setting_body),
            positiveAction = stringProvider.getString(R.string.app_setting_positive_label),
            negativeAction = stringProvider.getString(R.string.app_setting_negative_label),
            onDismiss = {
                notificationSettingsDialogRelay.accept(Option.empty())
            }
        )

    /**
     * distinctUntilChanged stops a repeat of the same index from being reported twice. Because of
     * withLatestFrom, any index that arrives before pages first emits is dropped, including the
     * relay's initial value.
     */
    fun subscribeScreenTrack(): Disposable {
        return selectedPageIndexRelay
            .distinctUntilChanged()
            .withLatestFrom(pages)
            .subscribe(
                { (pageIndex, pageList) ->
                    val page = pageList[pageIndex]
                    // A null network gives a null pageCollectionType, and a null title gives a
                    // null pageName.
                    val cardNetworkId = page.playbackTypeWithData.network
                    val previewsMetricsData = PreviewScreenMetricsData(
                        pageName = page.title?.let { "delta:android:home:playback-interstitial:network-foxnation:discover:$it" },
                        pageType = "home",
                        pageCollectionLength = 1,
                        pageCollectionTitle = "discover",
                        pageCollectionType = cardNetworkId?.let { "network-$it" },
                        pagePlaylistLength = pageList.size
                    )
                    previewMetricsFacade.onPreviewScreen(previewsMetricsData)
                }
            )
    }

    /**
     * A click on page 0 is dropped; otherwise the index moves back one, so 3 becomes 2.
     */
    fun buttonNavLeftClicked(clicks: Observable<Unit>): Disposable {
        return clicks
            .withLatestFrom(selectedPageIndex)
            .map { (_, index) -> index }
            .filter { it != 0 }
            .map { index -> index - 1 }
            .subscribe { selectedPageIndexRelay.accept(it) }
    }

    /**
     * Clicks before pages has emitted are dropped. On the last page, where index equals size - 1,
     * the click is filtered out; otherwise the index moves forward one.
     */
    fun buttonNavRightClicked(clicks: Observable<Unit>): Disposable {
        return clicks
            .withLatestFrom(selectedPageIndex)
            .map { (_, index) -> index }
            .withLatestFrom(pages)
            .filter { (index, pages) -> index < pages.size - 1 }
            .map { (index, _) -> index + 1 }
            .subscribe { selectedPageIndexRelay.accept(it) }
    }

    /**
     * Each scroll position is clamped to the current page range, so 5 with three pages selects 2.
     * Positions that arrive before pages emits are dropped.
     */
    fun previewPageScrolled(scrolls: Observable<Int>): Disposable {
        return scrolls
            .withLatestFrom(pages)
            .map { (index, pages) ->
                index.coerceIn(pages.indices)
            }
            .subscribe { selectedPageIndexRelay.accept(it) }
    }

    /**
     * The notification check runs for each incoming show id. An id that arrives while
     * notifications are off is dropped, and nothing retries it.
     */
    fun pendingReminders(pendingReminders: Observable<String>): Disposable {
        return pendingReminders
            .filter { notificationManager.areNotificationsEnabled() }
            .subscribe { remindersInteractor.addReminder(it) }
    }
}

/**
 * Compared with the favorite item's type to choose between the favorites and watchlist toast
 * texts.
 */
private const val FAVORITES_TYPE = "favorites"
/**
 * Sent as itemTitle in both the favorite and the unfavorite metrics, whatever the item's type.
 */
private const val FAVORITE_WATCHLIST = "watchlist"
