/*
 * Backs a swipeable carousel of preview pages: it rebuilds every page model whenever favorites,
 * reminders or the detail-screen config emit, and keeps the selected page index in a relay.
 * Navigation clicks and scroll events write to that relay. Toast streams compare each favorites or
 * reminders emission with the one before and show a message only when the change concerns the
 * selected page. Turning on a reminder while notifications are disabled publishes a settings
 * dialog through a second relay, which the dialog's dismiss action clears. Each subscribe-style
 * method returns a Disposable that the caller must keep and dispose.
 */
package app.detail.preview

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel

import app.account.AuthService
import app.analytics14.CollectionItemRatings
import logging.Logger
import app.metrics.PreviewFavoriteMetricsData
import app.metrics.PreviewScreenMetricsData
import app.metrics.PreviewSubscriptionMetricsData
import app.playback3.PlaybackInitDataLoader
import app.profile.ShowRemindersStore
import resources.R
import com.privoza.delta.common.util.Option

import com.privoza.delta.common.StringProvider
import com.privoza.delta.configuration.models.DetailScreenConfig
import com.privoza.delta.modeladaptation.detailscreenredesign.adaptation.DetailScreenConfigurationAdapter
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DEFAULT_TOAST_DURATION_IN_MILLISECONDS

import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.withLatestFrom

class PreviewPagesViewModel(
    configuration: PreviewsConfiguration,
    private val stringProvider: StringProvider,
    private val remindersInteractor: ShowRemindersStore,
    private val notificationManager: NotificationManagerCompat,
    private val playbackInitDataLoader: PlaybackInitDataLoader,
    private val profileRepository: AuthService,
    private val favoritesState: Observable<List<FavoritesItem>>,
    detailScreenConfig: Observable<DetailScreenConfig>,
    private val detailScreenConfigurationAdapter: DetailScreenConfigurationAdapter,
    private val previewMetricsFacade: CollectionItemRatings
) : ViewModel() {

    /**
     * The starting index is clamped into the page range, so an initialPageIndex of 7 with 3 pages
     * starts at 2, and -1 starts at 0.
     */
    private val selectedPageIndexRelay = BehaviorRelay.createDefault<Int>(configuration.initialPageIndex.coerceIn(configuration.pages.indices))
    /**
     * Empty means no dialog is pending; Some carries the dialog to present until its onDismiss
     * resets this back to empty.
     */
    private val selectedOptionRelay = BehaviorRelay.createDefault<Option<NotificationSettingsDialogModel>>(Option.empty())
    /**
     * Exposed as plain Observables so only this class can push values into the relays.
     */
    private val pageIndexSubject = selectedPageIndexRelay as Observable<Int>
    private val selectedOptionSubject = selectedOptionRelay as Observable<Option<NotificationSettingsDialogModel>>

    /**
     * Emits once; a null configured title becomes an empty string.
     */
    val title: Observable<String> = Observable.just(configuration.title ?: "")

    /**
     * combineLatest emits nothing until all three sources have emitted, then rebuilds the whole
     * list on any change, so each toggle lambda captures the latest favorites and reminders.
     */
    val previewState: Observable<List<PreviewPageViewModel>> =
        Observable.combineLatest(
            favoritesState,
            remindersInteractor.remindersState,
            detailScreenConfig
        ) { favorites, reminders, screenConfig ->
            configuration.pages.map {
                createPreviewItem(
                    it,
                    favorites,
                    reminders,
                    screenConfig
                )
            }
        }

    val reminderActions: Observable<ToastViewModel> = Observable.merge(
        reminderAddedMessages(configuration.pages),
        reminderRemovedMessages(configuration.pages)
    )

    val favoriteActions: Observable<ToastViewModel> = Observable.merge(
        favoriteAddedMessages(configuration.pages),
        favoriteRemovedMessages(configuration.pages)
    )

    private val canGoBack = pageIndexSubject
        .map { it > 0 }

    /**
     * True while the index is below the last page index; with 3 pages, index 2 gives false.
     */
    private val canGoForward = Observables.combineLatest(previewState, pageIndexSubject)
        .map { (pages, index) -> index < pages.indices.last }

    val selectedOption: Observable<Option<NotificationSettingsDialogModel>>
        get() = selectedOptionSubject

    val selectedPageIndex: Observable<Int>
        get() = pageIndexSubject

    private fun createAppSettingsDialog(show: String): NotificationSettingsDialogModel {
        // The app name and setting title strings are joined with no separator added here.
        val title = stringProvider.getString(R.string.app_name) + stringProvider.getString(R.string.app_setting_title)
        val message = stringProvider.getString(R.string.app_setting_body)
        val positive = stringProvider.getString(R.string.app_setting_positive_label)
        val negative = stringProvider.getString(R.string.app_setting_negative_label)
        // Dismissing clears the pending dialog so selectedOption emits empty again.
        val onDismiss = { selectedOptionRelay.accept(Option.empty()) }
        return NotificationSettingsDialogModel(show, title, message, positive, negative, onDismiss)
    }

    private fun createPreviewItem(
        page: PreviewPage,
        favorites: List<FavoritesItem>,
        reminders: Set<String>,
        config: DetailScreenConfig
    ): PreviewPageViewModel {
        // A null result means the config offers no favorite action for this item type, which makes
        // the toggle Unavailable below.
        val favoriteActionItem = detailScreenConfigurationAdapter.getFavoriteActionItem(config, page.favoriteItem.type)

        return PreviewPageViewModel(
            showId = page.id ?: "",
            description = page.description ?: "",
            detailScreenUrl = page.detailScreenUrl,
            type = page.type,
            showImageUrl = page.keyArtUrl ?: "",
            showLogo = page.logoUrl,
            playbackData = page.playbackTypeWithData,
            title = page.title,
            seriesType = page.seriesType,
            backgroundImage = page.backgroundImage,
            metadataString = if (page.episodes == 0) {
                // Zero episodes marks the show as upcoming; the same check hides the metadata.
                stringProvider.getString(R.string.previews_coming_soon)
            } else {
                stringProvider.getString(R.string.previews_available_now)
            },
            hideMetadata = page.episodes == 0,
            playbackInitLoader = playbackInitDataLoader,
            reminders = when {
                // Reminders apply only to shows with a non-empty showId and no episodes yet; shows
                // that already have episodes get a play action instead.
                page.showId.isNullOrEmpty() -> ReminderToggleState.Hidden
                page.episodes > 0 -> ReminderToggleState.Hidden
                reminders.contains(page.showId) -> ReminderToggleState.On {
                    previewMetricsFacade.trackReminderRemoved(PreviewSubscriptionMetricsData("home", page.title))
                    remindersInteractor.removeReminder(page.showId)
                }
                else -> ReminderToggleState.Off {
                    // Adding a reminder needs notifications enabled; otherwise the settings dialog
                    // is published for this showId and no reminder is stored.
                    if (notificationManager.areNotificationsEnabled()) {
                        remindersInteractor.addReminder(page.showId)
                        previewMetricsFacade.trackReminderAdded(PreviewSubscriptionMetricsData("home", page.title))
                    } else {
                        selectedOptionRelay.accept(Option.Some(createAppSettingsDialog(page.showId)))
                    }
                }
            },
            favorites = when {
                favoriteActionItem == null -> ToggleState.Unavailable
                // saveFavorites takes the items to add first and the items to remove second; null
                // means none. The result reaches the UI through a later favoritesState emission,
                // not through this callback.
                favorites.contains(page.favoriteItem) -> ToggleState.On(favoriteActionItem.selectedTrayTitle) {
                    profileRepository.saveFavorites(null, listOf(page.favoriteItem))
                        .subscribe(
                            { previewMetricsFacade.trackFavoriteRemoved(PreviewFavoriteMetricsData("playlist item", "watchlist", page.type, page.title)) },
                            { Logger.error(it, "failed to remove favorite") }
                        )
                }
                else -> ToggleState.Off(favoriteActionItem.unselectedTrayTitle) {
                    profileRepository.saveFavorites(listOf(page.favoriteItem), null)
                        .subscribe(
                            { previewMetricsFacade.trackFavoriteAdded(PreviewFavoriteMetricsData("playlist item", "watchlist", page.type, page.title)) },
                            { Logger.error(it, "failed to add favorite") }
                        )
                }
            },
            action = when {
                // Play is offered only when a showId exists and at least one episode is available;
                // every other case yields Empty.
                page.showId.isNullOrEmpty() -> PlaybackAction.Empty
                page.episodes > 0 -> PlaybackAction.PlayFirstEpisode(page.showId)
                else -> PlaybackAction.Empty
            }
        )
    }

    /**
     * buffer(2, 1) yields [previous, current] pairs, so an item counts as added when it is in the
     * current list but not the previous one. For example, [A] then [A, B] with page B selected
     * gives a toast, but with page A selected it gives none.
     */
    private fun favoriteAddedMessages(pages: List<PreviewPage>): Observable<ToastViewModel> =
        combineFavoriteState(pages)
            .filter { it.first[1].contains(it.second.favoriteItem) && !it.first[0].contains(it.second.favoriteItem) }
            .map { (_, page) ->
                ToastViewModel(
                    title = if (page.favoriteItem.type == "favorites") {
                        // The "favorites" type uses a key lookup alone, while other types fall
                        // back to a bundled resource string when the key is absent.
                        stringProvider.getStringByKey("dalbeBex_add_favorites")
                    } else {
                        stringProvider.getStringByKeyOrDefault("dalbeBex_add_watchlist", R.string.watchlist_toast_added_string)
                    },
                    dismissButtonText = stringProvider.getString(R.string.action_tray_snackbar_dismiss_action),
                    durationInMilliseconds = DEFAULT_TOAST_DURATION_IN_MILLISECONDS.toInt()
                )
            }

    private fun favoriteRemovedMessages(pages: List<PreviewPage>): Observable<ToastViewModel> =
        combineFavoriteState(pages)
            .filter { it.first[0].contains(it.second.favoriteItem) && !it.first[1].contains(it.second.favoriteItem) }
            .map { (_, page) ->
                ToastViewModel(
                    title = if (page.favoriteItem.type == "favorites") {
                        stringProvider.getStringByKey("dalbeBex_remove_favorites")
                    } else {
                        stringProvider.getStringByKeyOrDefault("dalbeBex_remove_watchlist", R.string.watchlist_toast_removed_string)
                    },
                    dismissButtonText = stringProvider.getString(R.string.action_tray_snackbar_dismiss_action),
                    durationInMilliseconds = DEFAULT_TOAST_DURATION_IN_MILLISECONDS.toInt()
                )
            }

    /** Pairs the previous and current favorites with the currently selected page. */
    private fun combineFavoriteState(pages: List<PreviewPage>): Observable<Pair<List<List<FavoritesItem>>, PreviewPage>> {
        // pages[it] relies on every writer of the index relay keeping it inside the page range,
        // which the clamp and bounds checks in the navigation methods do.
        return favoritesState.buffer(2, 1).withLatestFrom(pageIndexSubject.map { pages[it] })
    }

    /** Pairs the previous and current reminders with the show id of the selected page, if it can be reminded. */
    private fun reminderStatesStream(pages: List<PreviewPage>): Observable<Pair<List<Set<String>>, String>> {
        // Pages that have episodes or no showId map to "", and the filter drops them, so those
        // pages never produce reminder toasts.
        return remindersInteractor.remindersState.buffer(2, 1)
            .withLatestFrom(pageIndexSubject.map { pages[it].let { page -> if (page.episodes > 0) null else page.showId } ?: "" })
            .filter { it.second.isNotEmpty() }
    }

    private fun reminderAddedMessages(pages: List<PreviewPage>): Observable<ToastViewModel> =
        reminderStatesStream(pages)
            .filter { (states, showId) -> states[1] - states[0] == setOf(showId) }
            .map {
                ToastViewModel(
                    title = stringProvider.getString(R.string.dalbeBex_reminders_onMessage),
                    dismissButtonText = stringProvider.getString(R.string.action_tray_snackbar_dismiss_action),
                    durationInMilliseconds = DEFAULT_TOAST_DURATION_IN_MILLISECONDS.toInt()
                )
            }

    private fun reminderRemovedMessages(pages: List<PreviewPage>): Observable<ToastViewModel> =
        reminderStatesStream(pages)
            .filter { (states, showId) -> states[0] - states[1] == setOf(showId) }
            .map {
                ToastViewModel(
                    title = stringProvider.getString(R.string.dalbeBex_reminders_offMessage),
                    dismissButtonText = stringProvider.getString(R.string.action_tray_snackbar_dismiss_action),
                    durationInMilliseconds = DEFAULT_TOAST_DURATION_IN_MILLISECONDS.toInt()
                )
            }

    /** Watch whenever the carousel swipes to a new page to track that. (i.e. page change event) */
    fun subscribeScreenTracking(): Disposable =
        selectedPageIndexRelay.distinctUntilChanged()
            .withLatestFrom(previewState)
            .subscribe { (index, list) ->
                val item = list[index]
                // distinctUntilChanged above keeps repeated emissions of the same index from
                // tracking twice. withLatestFrom drops index changes that arrive before
                // previewState first emits.
                val networkType = item.playbackTypeWithData.network
                // The show name is null when the title is null, and the program name is null when
                // no network is set; the row position is always 1.
                previewMetricsFacade.trackScreenView(PreviewScreenMetricsData(
                    showName = item.title?.let { "delta:android:home:playback-interstitial:network-samplenet:discover:$it" },
                    pageName = "home",
                    positionInRow = 1,
                    rowName = "discover",
                    programName = networkType?.let { "network-$it" },
                    numberOfShows = list.size
                ))
            }

    /**
     * A click on page 0 is filtered out, so the index never goes below 0.
     */
    fun buttonNavLeftClicked(clicks: Observable<Any>): Disposable =
        clicks.withLatestFrom(pageIndexSubject)
            .map { it.second }
            .filter { it != 0 }
            .map { it - 1 }
            .subscribe {
                selectedPageIndexRelay.accept(it)
            }

    /**
     * The index advances only while it is below the last index of the current page list; with 3
     * pages, a click on index 2 does nothing.
     */
    fun buttonNavRightClicked(clicks: Observable<Any>): Disposable =
        clicks.withLatestFrom(pageIndexSubject)
            .map { it.second }
            .withLatestFrom(previewState)
            .filter { it.first < it.second.size - 1 }
            .map { it.first + 1 }
            .subscribe {
                selectedPageIndexRelay.accept(it)
            }

    fun observeCanGoBack(): Observable<Boolean> = canGoBack

    fun observeCanGoForward(): Observable<Boolean> = canGoForward

    /**
     * Each id is added only if notifications are enabled when it arrives; ids that arrive while
     * they are disabled are dropped, not queued.
     */
    fun pendingReminders(pendingReminders: Observable<String>): Disposable =
        pendingReminders.filter { notificationManager.areNotificationsEnabled() }
            .subscribe { remindersInteractor.addReminder(it) }

    /**
     * Scroll positions are clamped to the built page list, so 5 with 3 pages selects 2; scrolls
     * that arrive before previewState first emits are ignored.
     */
    fun previewPageScrolled(scrolls: Observable<Int>): Disposable =
        scrolls.withLatestFrom(previewState)
            .map { (index, pages) -> index.coerceIn(pages.indices) }
            .subscribe { selectedPageIndexRelay.accept(it) }
}
