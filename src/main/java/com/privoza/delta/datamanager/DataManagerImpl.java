/*
 * Keeps the find screen and the live screen in static BehaviorRelays, fetches them through the
 * network manager, and schedules timed refreshes whose pace comes from DcgConfig. A refresh
 * request first checks a visibility flag or the relay's observers and skips itself when a fetch is
 * already running. Otherwise it stores a timestamped result in the relay. Listeners read from the
 * relay, so they get the latest value at once and every later redraw. Before reaching callers,
 * panels and items pass through decorators that copy them and stamp authentication state, profile
 * state with bookmark progress, and config values. init must run first because the network, config
 * and profile lookups all read appContext.
 */
package com.privoza.delta.datamanager;

import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.cantrowitz.rxbroadcast.RxBroadcast;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.authentication.inject.AuthenticationComponentKt;
import com.privoza.delta.common.VideoBookmark;
import com.privoza.delta.common.VideoBookmarkManager;
import com.privoza.delta.common.inject.CommonComponentKt;
import com.privoza.delta.commonuilib.extension.VideoItemKt;
import com.privoza.delta.configuration.inject.ConfigComponentKt;
import com.privoza.delta.configuration.models.AutoPlayConfig;
import com.privoza.delta.configuration.models.DcgConfig;
import com.privoza.delta.datamanager.repository.live.EpgRepository;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.inject.CMSComponentKt;
import com.privoza.delta.network.NetworkManagerImpl;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.network.ProfileManagerProvider;
import com.privoza.delta.network.helper.ServerUnavailableMessageHelper;
import com.privoza.delta.network.model.shared.AbstractScreen;
import com.privoza.delta.network.model.shared.AutoPlayBuilder;
import com.privoza.delta.network.model.shared.Event;
import com.privoza.delta.network.model.shared.Items;
import com.privoza.delta.network.model.shared.ScreenPanel;
import com.privoza.delta.network.model.shared.ScreenPanelType;
import com.privoza.delta.network.model.shared.item.AbstractItem;
import com.privoza.delta.network.model.shared.item.LocalCustomVideoFields;
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem;
import com.privoza.delta.network.model.shared.item.ShowItem;
import com.privoza.delta.network.model.shared.item.VideoItem;
import com.privoza.delta.network.model.shared.item.VideoListItem;
import com.privoza.delta.profile.inject.ProfileComponentKt;
import com.jakewharton.rxrelay2.BehaviorRelay;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.Timed;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

/**
 * Holds only static members, so all refresh state is shared across the process. The Disposable
 * fields act as busy markers: a non-null, undisposed value means a fetch or timer is in flight.
 */
public class DataManagerImpl {

    /**
     * Sets up the data manager's dependencies and clears the live screen cache whenever a
     * logged in profile is seen.
     */
    public static void init(Context applicationContext) {
        // Stores the application-wide context in the static field that every later getConfig,
        // getNetworkManager and profile lookup reads.
        appContext = applicationContext.getApplicationContext();

        featureFlagReader = CMSComponentKt.getCmsComponent(applicationContext).getFeatureFlagReader();

        videoBookmarkManager = ProfileComponentKt.getProfileComponent(appContext).getVideoBookmarkManager();

        RxBroadcast.fromLocalBroadcast(appContext, new IntentFilter());

        // Re-evaluates on every new access token state or profile manager emission. Each time the
        // combined result says logged in, the live screen cache in EpgRepository is cleared. For
        // example, a token change while logged in clears it again, while emissions with logged out
        // are dropped by the filter. Errors are only logged and end this subscription.
        Observable.combineLatest(
                CommonComponentKt.getCommonComponent(appContext).getAccessTokenInteractor().getState(),
                ProfileManagerProvider.getProfileManager(appContext).toObservable(),
                (accessToken, profileManager) -> profileManager.isLoggedIn())
                .subscribeOn(Schedulers.io())
                .filter(loggedIn -> loggedIn)
                .subscribe(loggedIn -> {
                    EpgRepository.clearLiveScreenCache();
                }, error -> {
                    Timber.e(error, "An error occurred trying to update network manager");
                });
    }

    /**
     * This will trigger pull the latest find screen json, process it and push it out via the
     * Observable chain. Subscribe to listenForFindPanels to get the actual panels.
     *
     * @param force - If true, the refresh proceeds even when the find screen is not visible or
     *              the cache is still fresh.
     *              <p>
     *              If false, the refresh will not proceed while the find screen is not visible
     */
    public static void requestFindScreenRefresh(boolean force) {
        // Passes no message helper and the no-op consumer, so network errors are not reported to
        // the caller. They still reach the error branch of the fetch, which pushes an error
        // PanelCache into the relay.
        requestFindScreenRefresh(force, null, nullOnErrorConsumer);
    }

    /**
     * Runs the whole find screen cycle. It gates on visibility, gates on an in-flight fetch, loads
     * the config, then fetches and decorates the screen and stores it as a PanelCache. Finally it
     * arms both the per-panel expiry timer and the next full refresh. The optional helper is set
     * up before the fetch and torn down once a result or an error has been handled.
     */
    private static void requestFindScreenRefresh(boolean force, @Nullable ServerUnavailableMessageHelper serverUnavailableMessageHelper, @Nullable Consumer<Throwable> onNetworkError) {
        Timber.tag("FSRefresh").d("requesting watch screen update at %d. hasObservers = %b, force = %b", System.currentTimeMillis() / 1000, findScreenVisible.get(), force);
        // Without force, nothing happens while the find screen is hidden. The scheduled
        // full-refresh timer calls this with force true.
        if (!findScreenVisible.get() && !force) {
            return;
        }

        // A live findScreenDisposable means a fetch is in progress. Instead of starting another,
        // the current relay value is re-emitted so listeners redraw.
        if (findScreenDisposable != null && !findScreenDisposable.isDisposed()) {
            //If there's an update running, just redraw the current value.
            redrawFindScreen();
            Timber.tag("FSRefresh").d("There is currently a find screen refresh running, so we will not start another one");
            return;
        }

        ServerUnavailableMessageHelper.setUp(serverUnavailableMessageHelper);
        final Observable<NetworkManagerImpl> networkManager = getNetworkManager();
        // The fetch starts only after the config arrives, because both the expiry check and the
        // refresh delay below read it. A config error is only logged and nothing is fetched.
        getConfig(appContext).subscribeOn(Schedulers.io()).subscribe((dcgConfig) -> {
            // The disposable is kept in the static field so later calls can see that this fetch is
            // still running.
            findScreenDisposable = networkManager.flatMap((networkManager1 -> {
                // Unless forced, an empty Observable is returned while the cache is fresh. take(1)
                // below then completes without a value, and neither branch of subscribe runs.
                if (force) {
                    Timber.tag("FSRefresh").d("We're forcing the refresh.");
                    return Observable.just(networkManager1);
                } else if (isFindCacheExpired(dcgConfig)) {
                    Timber.tag("FSRefresh").d("Find is expired. Time to refresh");
                    return Observable.just(networkManager1);
                } else {
                    Timber.tag("FSRefresh").d("Find is still fresh. Not refreshing.");
                    return Observable.empty();
                }
            }))
                    .flatMapSingle(networkManager1 ->
                            networkManager1.getFindScreen(findScreenVisionDeltaKey)
                    )
                    .compose(autoPlayStillTransformer)
                    .filter(screen -> screen != null)
                    .map(screen -> screen.getPanels())
                    .filter(panels -> panels != null)
                    .map(panels -> new PanelCache(System.currentTimeMillis(), panels.getMembers()))
                    .take(1) //using take(1) instead of first(). If we can't produce a panel cache, we just want to stop.
                    .doOnError(onNetworkError != null ? onNetworkError : nullOnErrorConsumer)
                    .subscribe((panelCache) -> {
                        Timber.tag("FSRefresh").d("Initiating a findscreen redraw from requestFindScreenRefresh");
                        // The new cache replaces the old one. listenForFindPanels subscribers
                        // receive it right away, decorated with auth, profile and config state.
                        findScreenRelay.accept(panelCache);
                        // Disposing here clears the in-flight marker checked at the top, so the
                        // next request may start a fetch.
                        findScreenDisposable.dispose();
                        scheduleFindPanelRefresh(panelCache);
                        // The next full refresh comes after getDefaultTTLAppRefreshInSeconds. For
                        // example, 600 arms a 600 second timer, which fires a forced refresh only
                        // if the find screen is visible at that moment. The ScheduleItem wrapper
                        // just carries the value through.
                        scheduleNextFindRefresh(new ScheduleItem(dcgConfig.getDefaultTTLAppRefreshInSeconds()).seconds, serverUnavailableMessageHelper);
                        ServerUnavailableMessageHelper.tearDown(serverUnavailableMessageHelper);
                    }, error -> {

                                // skipRedraw decides whether the current relay value is re-emitted
                                // after the error. It is true whenever an error cache was just
                                // pushed, since that emission already reached listeners.
                                boolean skipRedraw;

                                // A NoSuchElementException while the cache is still fresh is
                                // treated as no change, so the existing panels are simply redrawn.
                                if (error instanceof NoSuchElementException && !isFindCacheExpired(dcgConfig)) {
                                    skipRedraw = false;
                                    Timber.tag("FSRefresh").d("The find screen cache is still valid ");
                                } else if (error instanceof UnknownHostException) {
                                    Timber.tag("FSRefresh").w("The network was unreachable. No find screen returned.");
                                    // The error cache carries the current time, so
                                    // isFindCacheExpired treats it as fresh until the find TTL
                                    // passes. Listeners of listenForFindPanels receive it as
                                    // onError, which ends their subscription.
                                    PanelCache panelCacheWithError = new PanelCache(System.currentTimeMillis(), error);
                                    findScreenRelay.accept(panelCacheWithError);
                                    skipRedraw = true;
                                } else {
                                    Timber.tag("FSRefresh").w(error, "There was an error refreshing the find screen");
                                    PanelCache panelCacheWithError = new PanelCache(System.currentTimeMillis(), error);
                                    findScreenRelay.accept(panelCacheWithError);
                                    skipRedraw = true;
                                }
                                Timber.tag("FSRefresh").d("finished with find screen error handling. skipRedraw = %b", skipRedraw);

                                //The cached find screen is still valid, redraw it.
                                if (!skipRedraw) {
                                    redrawFindScreen();
                                }

                                // Clears the in-flight marker on the error path as well, so later
                                // requests are not blocked.
                                findScreenDisposable.dispose();

                                ServerUnavailableMessageHelper.tearDown(serverUnavailableMessageHelper);
                            }
                    );
        }, error -> {
            Timber.e("error getting the config");
        });
    }

    /**
     * Returns the cached welcome screen once one has loaded; until then each call goes to the
     * network. Only a successful value is stored, so after an error the next call tries again. A
     * network manager that emits no screen makes singleOrError fail with NoSuchElementException.
     */
    public static Single<AbstractScreen> getD2CWelcomeScreen() {
        AbstractScreen cachedScreen = D2CWelcomeScreenCache;
        if (cachedScreen == null) {
            Timber.tag("D2C-Welcome").d("Loading d2c welcome screen");
            return getNetworkManager()
                    .flatMap(networkManager -> networkManager.getD2CWelcomeScreen())
                    .doOnNext(welcomeScreen -> D2CWelcomeScreenCache = welcomeScreen)
                    .singleOrError()
                    .doOnError(error -> Timber.tag("D2CWelcomeScreen").w(error));
        }
        return Single.just(cachedScreen);
    }

    /**
     * Waits for the find panels, picks the one whose refId equals panelRef and returns a decorated
     * copy of it. Because take(1) follows the filter, the Single resolves on the first relay
     * emission that contains that panel. Until then it stays pending, and an error cache in the
     * relay makes it fail.
     */
    public static Single<ScreenPanel> getFindScreenPanel(String panelRef) {
        final Observable<List<ScreenPanel>> panelsOb = listenForFindPanels();
        return panelsOb.flatMap(panels -> Observable.fromIterable(panels))
                .filter(panel -> panel.getRefId().equals(panelRef))
                .map(panel -> {
                    Timber.tag("FSRefresh").d("Putting in the video panel : " + panel.getPanelType());
                    // For video panels, each VideoItem is copied with fresh
                    // LocalCustomVideoFields, so the setters that updateVideoCustomFieldsForPanel
                    // applies next write into this copy's own fields object. Null members are
                    // dropped, and other types are logged and kept as they are.
                    if (ScreenPanel.Companion.isOfType(ScreenPanelType.VIDEOS, panel)) {
                        List<AbstractItem> copiedItems = new ArrayList<>();
                        for (AbstractItem abstractItem : panel.getItems().getMembers()) {
                            if (abstractItem instanceof VideoItem) {
                                VideoItem videoItem = new VideoItem((VideoItem) abstractItem);
                                videoItem.setCustomVideoFields(new LocalCustomVideoFields());
                                copiedItems.add(videoItem);
                            } else if (abstractItem != null) {
                                Timber.e(new RuntimeException("Unexpected item type in find screen panel:" + abstractItem.getClass().getSimpleName()));
                                copiedItems.add(abstractItem);
                            }
                        }
                        // The copy keeps the panel's other properties and swaps in the new item
                        // list.
                        return panel.copy(panel.getItems().copy(copiedItems));
                    } else {
                        return panel;
                    }
                })
                .compose(updateVideoCustomFieldsForPanel())
                .take(1)
                .singleOrError();
    }

    /**
     * An empty or null url fails at once. Any later failure, such as a network error or a result
     * that is not exactly one panel, is replaced by the empty panel, so subscribers never see
     * those errors.
     */
    public static Single<ScreenPanel> loadScreenPanelFromUrl(String panelUrl) {
        if (TextUtils.isEmpty(panelUrl)) {
            return Single.error(new DataManagerError("Url cannot be null or empty"));
        }

        return getNetworkManager()
                .flatMapSingle(networkManager -> networkManager.getPanelFromUrl(panelUrl))
                .compose(filterExpiredItems())
                .subscribeOn(Schedulers.io())
                .singleOrError()
                .onErrorReturn(throwable -> ScreenPanel.Companion.getEmpty());
    }
    /**
     * Unlike loadScreenPanelFromUrl, errors from the fetch reach the subscriber.
     */
    public static Single<Event> loadEventFromUrl(String currentEventRef) {
        if (TextUtils.isEmpty(currentEventRef)) {
            return Single.error(new DataManagerError("Url cannot be null or empty"));
        }
        return getNetworkManager()
                .flatMapSingle(networkManager -> networkManager.getEventFromUrl(currentEventRef))
                .subscribeOn(Schedulers.io())
                .singleOrError();
    }

    /**
     * Removes, in place, every VideoItem whose end date is before the moment of mapping. For
     * example, an item that ended yesterday is dropped while one ending tomorrow stays. Removal
     * goes through the iterator of the panel's own member list, so that list must support removal;
     * other item types are never touched.
     */
    private static ObservableTransformer<ScreenPanel, ScreenPanel> filterExpiredItems() {
        return panelObservable -> panelObservable.map(screenPanel -> {
            if (screenPanel != null) {
                final List<AbstractItem> members = screenPanel.getItems().getMembers();
                final Iterator<AbstractItem> iterator = members.iterator();
                final Date today = new Date();

                while (iterator.hasNext()) {
                    final AbstractItem abstractItem = iterator.next();
                    if (abstractItem instanceof VideoItem) {
                        VideoItem videoItem = (VideoItem) abstractItem;
                        if (videoItem.getEndDate().before(today)) {
                            iterator.remove();
                        }
                    }
                }
            }
            return screenPanel;
        });
    }

    /**
     * Each call asks NetworkManagerImpl for a network manager. getNetworkManager turns the result
     * into an Observable so the flatMap chains here can use it.
     */
    private static Single<NetworkManagerImpl> getProfileLoginNetwork() {
        return NetworkManagerImpl.provideNetworkManager(appContext);
    }

    public static Observable<NetworkManagerImpl> getNetworkManager() {
        return getProfileLoginNetwork().toObservable();
    }

    /**
     * An empty id fails at once. Otherwise the item is fetched and decorated, and fetch failures
     * become an error VideoItem rather than an error signal.
     */
    public static Single<VideoItem> getVideoItemByRefId(@NonNull String refId) {
        if (TextUtils.isEmpty(refId)) {
            return Single.error(new DataManagerError("id cannot be null or empty"));
        }
        return getVideoItemFromNetwork(refId);
    }

    /**
     * Applied to every find panel emission: auth state first, then profile state, then config
     * values. The profile and config steps use withLatestFrom, so a list that arrives before the
     * profile manager or config has emitted is dropped rather than delayed.
     */
    private static ObservableTransformer<List<ScreenPanel>, List<ScreenPanel>> updateVideoCustomFieldsForScreenPanels() {
        return panelsObservable -> panelsObservable.compose(updateAuthStatusForPanels())
                .compose(updateProfileStatusForPanels())
                .compose(updateConfigItemsForPanels());

    }


    /**
     * Same three steps for a stream of Items, in the order auth, profile, config.
     */
    public static ObservableTransformer<Items, Items> updateVideoCustomFieldsForItems() {
        return itemsObservable ->
                itemsObservable.compose(updateAuthStatus())
                        .compose(updateProfileStatus())
                        .compose(updateConfigItems());
    }

    /**
     * For single items the order is config, then profile, then auth. Each step maps the item to a
     * possibly new instance, so callers must use the emitted item rather than the one they passed
     * in.
     */
    public static ObservableTransformer<AbstractItem, AbstractItem> updateVideoCustomFieldsForAbstractItems() {
        return itemsObservable ->
                itemsObservable.compose(updateConfigAbstractItem())
                        .compose(updateProfileStatusAbstractItem())
                        .compose(updateAuthStatusForAbstractItem());
    }

    /**
     * Decorates one panel at a time; getFindScreenPanel and refreshFindExpiredPanels use it.
     */
    public static ObservableTransformer<ScreenPanel, ScreenPanel> updateVideoCustomFieldsForPanel() {
        return panelsObservable -> panelsObservable.compose(updateAuthStatusForPanel())
                .compose(updateProfileStatusForPanel())
                .compose(updateConfigItemsForPanel());
    }

    //Non-rx updater for cases where we need sync local state
    public static Items updateVideoCustomFieldsForItems(DcgConfig config, ProfileManager profileManager, Items items) {
        // The innermost call runs first: auth, then profile with the given manager, then config.
        // Nothing waits on other sources.
        return updateConfigItems(updateProfileStatus(profileManager, updateAuthStatus(items)), config);
    }

    private static Maybe<VideoItem> getFirstUpcomingLiveVideo(List<ScreenPanel> panels) {
        return getUpcomingLiveVideos(panels).reduce((videoItem1, videoItem2) -> {
            if (videoItem1.getStartDate().compareTo(videoItem2.getStartDate()) < 0) {
                return videoItem1;
            } else {
                return videoItem2;
            }
        });
    }

    private static Observable<VideoItem> getUpcomingLiveVideos(List<ScreenPanel> panels) {
        return getAllLiveVideoItems(panels)
                .filter(video -> !video.getStartDate().equals(NetworkManagerImpl.EPOCH_DATE))
                .filter(video -> video.getStartDate().getTime() > System.currentTimeMillis());
    }

    private static Observable<VideoItem> getAllLiveVideoItems(List<ScreenPanel> panels) {
        return getAllVideoItems(panels).filter(item -> item.isLive());
    }

    private static Observable<VideoItem> getAllVideoItems(List<ScreenPanel> panels) {
        return getAllAbstractItems(panels)
                .filter(item -> item instanceof VideoItem)
                .cast(VideoItem.class);
    }

    private static Observable<AbstractItem> getAllAbstractItems(List<ScreenPanel> panels) {
        return Observable.fromIterable(panels)
                .flatMapIterable(panel -> panel.getItems().getMembers());
    }

    public static Observable<ScreenPanel> getAllScreenPanels(AbstractScreen screen) {
        return Observable.just(screen).flatMapIterable(screen1 -> screen1.getPanels().getMembers());
    }

    /**
     * Only a VideoItem passes the filter, so a refId that resolves to another type gives an empty
     * stream. singleOrError then fails with NoSuchElementException, and onErrorReturn turns that,
     * like any fetch error, into an error VideoItem carrying the requested refId.
     */
    private static Single<VideoItem> getVideoItemFromNetwork(String refId) {

        return getNetworkManager()
                .flatMap(networkManager -> networkManager.getItem(refId).toObservable())
                .subscribeOn(Schedulers.io())
                .filter(item -> item instanceof VideoItem)
                .cast(VideoItem.class)
                .compose(updateVideoCustomFields())
                .singleOrError()
                .onErrorReturn(throwable -> {
                    return VideoItem.Companion.error(throwable).copyWithNewRefId(refId);
                });
    }

    /**
     * @param force - If true, the refresh proceeds even when there are no observers or the cache
     *              is still fresh. If false, it will not proceed if there are no observers.
     */
    private static Object requestLiveScreenRefresh(boolean force) {
        Timber.d("requesting live screen update at %d. hasObservers = %b, force = %b", (System.currentTimeMillis() / 1000), liveScreenRelay.hasObservers(), force);
        if (!liveScreenRelay.hasObservers() && !force) {
            return new Object();
        }

        // A live liveScreenDisposable means a fetch is running, so only the stored screen is
        // re-emitted.
        if (liveScreenDisposable != null && !liveScreenDisposable.isDisposed()) {
            //If there's an update running, just redraw the current data.
            redrawLiveScreen();
            Timber.tag("WSRefresh").d("There is currently a live refresh running, so we will not start another one");
            return new Object();
        }

        // Unless forced, the chain goes empty while the cached screen is fresh, and take(1) then
        // completes without a value.
        liveScreenDisposable = getNetworkManager().subscribeOn(Schedulers.io())
                //If we have a current observer or we're forcing a refresh, check for a live
                // video.
                .flatMap(networkManager -> {
                    if (force) {
                        Timber.tag("LSRefresh").d("We're forcing the refresh.");
                        return Observable.just(networkManager);
                    } else if (isLiveCacheExpired()) {
                        Timber.tag("LSRefresh").d("Live is expired. Time to refresh");
                        return Observable.just(networkManager);
                    } else {
                        Timber.tag("LSRefresh").d("Live is still fresh. Not refreshing.");
                        return Observable.empty();
                    }
                })
                //Get the live screen from the network manager.
                .flatMap(networkManager -> (networkManager.getLiveScreen(OVERRIDE_LOOK_AHEAD)))
                .timestamp()
                .take(1) //using take(1) instead of first(). If we can't produce a panel cache, we just want to stop.
                .withLatestFrom(getConfig(appContext).toObservable(), Pair::new)
                .subscribe(pair -> {
                // The timestamped screen is paired with the config emitted so far; if the config
                // has not emitted yet, withLatestFrom drops the screen. The timestamp stored with
                // the screen is what isLiveCacheExpired compares against.
                Timed<AbstractScreen> timedLiveScreen2 = pair.first;
                DcgConfig dcgConfig = pair.second;

                //The live screen was updated, redraw.
                Timber.tag("LSRefresh").d("Initiating a live screen redraw from requestEpgScreenRefresh");
                liveScreenRelay.accept(timedLiveScreen2);
                liveScreenDisposable.dispose();

                // For example, a buffer of 5 minutes arms a 300 second timer, the same span
                // isLiveCacheExpired uses, and the timer's refresh is forced.
                scheduleNextLiveRefresh(new ScheduleItem(dcgConfig.getLiveRefetchBufferInMinutes() * 60L).seconds);
            }, error -> {
                // skipRedraw is true only when an error screen was just pushed, because that
                // emission already reached listeners.
                boolean skipRedraw;

                if (error instanceof NoSuchElementException && !isLiveCacheExpired()) {
                    skipRedraw = false;
                    Timber.tag("LSRefresh").d("The live screen cache is still valid ");
                } else if (error instanceof UnknownHostException) {
                    Timber.tag("LSRefresh").w("The network was unreachable. No live screen returned.");

                    AbstractScreen screenWithError = AbstractScreen.Companion.error(error);
                    // The error screen is stamped with the current time, so isLiveCacheExpired
                    // reports it as fresh until the buffer passes.
                    Timed<AbstractScreen> timedWithError = new Timed<>(screenWithError, System.currentTimeMillis(), TimeUnit.MILLISECONDS);
                    liveScreenRelay.accept(timedWithError);

                    skipRedraw = true;
                } else {
                    Timber.tag("LSRefresh").w(error, "There was an error refreshing the live screen liveScreenWasUpdated");
                    // Other errors keep the previous screen and redraw it, unlike the find screen,
                    // which pushes an error cache in that case.
                    skipRedraw = false;
                }
                Timber.tag("LSRefresh").d("finished with live screen error handling. skipRedraw = %b", skipRedraw);

                //Redraw the current live screen.
                if (!skipRedraw) {
                    redrawLiveScreen();
                }

                // Clears the in-flight marker so later requests can fetch again.
                liveScreenDisposable.dispose();
            });

        return new Object();
    }

    /**
     * Re-emits the stored Timed value itself, so its timestamp, and the expiry it implies, stay
     * unchanged.
     */
    private static Object redrawLiveScreen() {
        if (liveScreenRelay.hasObservers() && liveScreenRelay.hasValue()) {
            final Timed<AbstractScreen> currentTimedScreen = liveScreenRelay.getValue();
            Timber.tag("Payloads").d("Initiating a live screen redraw from redrawLiveScreen");
            liveScreenRelay.accept(currentTimedScreen);
        }
        return new Object();
    }

    /**
     * BehaviorRelay replays the latest screen to each new subscriber. Only the screen is passed
     * on; the fetch time stays internal.
     */
    public static Observable<AbstractScreen> listenForLiveScreen() {
        return liveScreenRelay.map(screenTimed -> {
            return screenTimed.value();
        });
    }

    /**
     * At most one timer is pending. While one waits, further requests are ignored rather than
     * replacing it, so the earlier delay wins. A delay of zero or less arms nothing.
     */
    private static void scheduleNextLiveRefresh(long secondsToScheduleRefresh) {
        Timber.tag("LSRefresh").d("Scheduling a live screen refresh in %d seconds", secondsToScheduleRefresh);

        if (secondsToScheduleRefresh <= 0) {
            return;
        }

        Timber.tag("LSRefresh").d("nextLiveScreenRefreshDisposable = %s", nextLiveScreenRefreshDisposable);
        if (nextLiveScreenRefreshDisposable == null || nextLiveScreenRefreshDisposable.isDisposed()) {
            Timber.tag("LSRefresh").d("there is no current refresh pending. Starting one now.");
            nextLiveScreenRefreshDisposable = Observable.timer(secondsToScheduleRefresh, TimeUnit.SECONDS)
                    .map(tick -> {
                        // Forced, so the refresh runs even without observers and regardless of
                        // cache age.
                        return requestLiveScreenRefresh(true);
                    })
                    .doOnNext(object -> Timber.tag("LSRefresh").d("kicking off the new live screen refresh"))
                    .subscribe((object) -> {
                        // Marks the timer finished so the next successful fetch can arm a new one.
                        nextLiveScreenRefreshDisposable.dispose();
                    });
        } else {
            Timber.tag("LSRefresh").d("there is a current refresh pending. Ignoring this one.");
        }
    }

    /**
     * This function *does not* accept an error watch panel or automatically update one. Errors
     * must be handled by the caller.
     *
     */
    private static Object redrawFindScreen() {
        // Re-emits the same PanelCache, keeping its timestamp, and only while the find screen is
        // visible.
        if (findScreenVisible.get() && findScreenRelay.hasValue()) {
            final PanelCache currentValue = findScreenRelay.getValue();
            Timber.tag("Payloads").d("Initiating a find screen redraw from redrawFindScreen");
            findScreenRelay.accept(currentValue);
        }
        return new Object();
    }

    @WorkerThread
    private static boolean isLiveCacheExpired() {
        // An empty relay gives lastTime 0, so the cache counts as expired. Times are whole
        // minutes: stored at minute 100, now at minute 106 and a buffer of 5 give a difference of
        // 6, and 6 > 5 means expired. At minute 105 it is still fresh.
        final Timed<AbstractScreen> currentValue = liveScreenRelay.getValue();
        long lastTime = currentValue != null ? currentValue.time(TimeUnit.MINUTES) : 0;

        long currentTime = System.currentTimeMillis() / 60000;
        // blockingGet waits for the config Single, which is why the method is marked for worker
        // threads.
        long defaultTTL = getConfig(appContext).blockingGet().getLiveRefetchBufferInMinutes();
        long timeDiff = currentTime - lastTime;

        Timber.d("filtering for liveScreenWasUpdated lastTime: %d, currentTime: %d, defaultTTL: %d, timeDiff: %d", lastTime, currentTime, defaultTTL, timeDiff);
        return timeDiff > defaultTTL;
    }

    /**
     * @param dcgConfig the config holding the find screen refresh interval
     * @return true if the cache is expired.
     */
    @WorkerThread
    private static boolean isFindCacheExpired(DcgConfig dcgConfig) {
        PanelCache currentValue = findScreenRelay.getValue();
        // Both times here are whole seconds, and an empty relay yields 0, so the cache counts as
        // expired. For example, stored at second 1000 and now second 1300 gives a diff of 300,
        // which is compared with the getFind() minutes converted to seconds.
        long lastTime = currentValue != null ? TimeUnit.MILLISECONDS.toSeconds(currentValue.getTimeStamp()) : 0;

        long currentTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        long defaultTTLApp = dcgConfig.getRefreshScreenInMinutes().getFind();
        long timeDiff = currentTime - lastTime;

        Timber.d("filtering for findScreenWasUpdated lastTime: %d, currentTime: %d, refreshScreenInMinutes: %d, timeDiff: %d", lastTime, currentTime, defaultTTLApp, timeDiff);
        return timeDiff > TimeUnit.MINUTES.toSeconds(defaultTTLApp);
    }

    /**
     * Each PanelCache becomes a list of panels and then passes through the auth, profile and
     * config decorators. An error cache turns into onError and ends that subscriber's stream, so a
     * screen that wants later caches has to subscribe again.
     */
    public static Observable<List<ScreenPanel>> listenForFindPanels() {
        return findScreenRelay
                .doOnNext(panelCache -> {
                    Timber.tag("FSRefresh").d("value emitted from find screen hashcode=%d at time %d", panelCache.hashCode(), TimeUnit.MILLISECONDS.toSeconds(panelCache.getTimeStamp()));
                })
                .flatMap(panelCache -> {
                    // If a network error occurred, send it along.
                    if (panelCache.hasError()) {
                        return Observable.error(panelCache.getError());
                    } else {
                        return Observable.just(panelCache);
                    }
                })
                .map(PanelCache::getScreenPanelList)
                .compose(updateVideoCustomFieldsForScreenPanels());
    }

    /**
     * As with the live timer, a pending timer wins and later requests are ignored, and a delay of
     * zero or less arms nothing. If the timer fires while the find screen is hidden, the filter
     * drops the tick and no refresh happens.
     */
    private static void scheduleNextFindRefresh(long secondsToScheduleRefresh, @Nullable ServerUnavailableMessageHelper serverUnavailableMessageHelper) {
        Timber.tag("FSRefresh").d("Scheduling a find screen refresh in %d seconds", secondsToScheduleRefresh);

        if (secondsToScheduleRefresh <= 0) {
            return;
        }

        Timber.tag("FSRefresh").d("nextWatchScreenRefreshDisposable = %s", nextFindScreenRefreshDisposable);
        if (nextFindScreenRefreshDisposable == null || nextFindScreenRefreshDisposable.isDisposed()) {
            Timber.tag("FSRefresh").d("there is no current refresh pending. Starting one now.");
            nextFindScreenRefreshDisposable = Observable.timer(secondsToScheduleRefresh, TimeUnit.SECONDS)
                    .filter(tick -> findScreenVisible.get())
                    .doOnNext((object) -> {
                        // Passes the same helper along, so the chained refresh sets it up and
                        // tears it down again.
                        requestFindScreenRefresh(true, serverUnavailableMessageHelper, nullOnErrorConsumer);
                        Timber.tag("FSRefresh").d("kicking off the new find screen refresh");
                    })
                    .subscribe((object) -> {
                        nextFindScreenRefreshDisposable.dispose();
                    });
        } else {
            Timber.tag("FSRefresh").d("there is a current refresh pending. Ignoring this one.");
        }
    }

    /**
     * The flag gates unforced find refreshes, redrawFindScreen and the find timers. AtomicBoolean
     * lets timer threads read it.
     */
    public static void setFindScreenVisible(boolean hasObservers) {
        DataManagerImpl.findScreenVisible.set(hasObservers);
        Timber.d("New value for findScreenVisible = %b", DataManagerImpl.findScreenVisible.get());
    }

    private static Observable<VideoItem> getAllLiveVideosEndingSoon(List<ScreenPanel> panels) {
        return getAllLiveVideoItems(panels)
                .filter(video -> !video.getEndDate().equals(NetworkManagerImpl.EPOCH_DATE))
                .filter(video -> video.getEndDate().getTime() > System.currentTimeMillis())
                .doOnNext(video -> Timber.d("video ending at %s, %s", video.getEndDate().toGMTString(), video));
    }


    /**
     * Stamps the current authentication result into each VideoItem. The item is changed in place
     * and the same instance is emitted.
     */
    private static ObservableTransformer<VideoItem, VideoItem> updateIndividualVideoAuthStatus() {
        return videoItemObservable -> videoItemObservable.map(DataManagerImpl::updateIndividualVideoAuthStatus);
    }


    /**
     * getAuthManager is looked up on each call, so the value reflects authentication at the moment
     * of mapping.
     */
    private static VideoItem updateIndividualVideoAuthStatus(VideoItem item) {
        if (item != null) {
            item.getCustomVideoFields().setUserAuthLoggedIn(getAuthManager().isAuthenticated());
        }
        return item;
    }

    private static ObservableTransformer<Items, Items> updateAuthStatus() {
        return itemsObservable -> itemsObservable.map(items -> updateAuthStatus(items));
    }

    private static ObservableTransformer<AbstractItem, AbstractItem> updateAuthStatusForAbstractItem() {
        return itemsObservable -> itemsObservable.map(items -> updateAuthStatusAbstractItem(items));
    }

    @NonNull
    private static AbstractItem updateAuthStatusAbstractItem(@NonNull AbstractItem abstractItem) {
        AbstractItem abstractItemCopy = new AbstractItem();
        if (abstractItem instanceof VideoItem) {
            VideoItem videoItem = (VideoItem) abstractItem;
            try {
                abstractItemCopy = updateIndividualVideoAuthStatus(videoItem);
            } catch (Exception ex) {
                Timber.e(ex);
            }

        } else if (abstractItem instanceof ShowItem) {
            ShowItem showItem = (ShowItem) abstractItem;
            VideoItem latest = showItem.getLatest();
            VideoItem latestNew = latest != null ? updateIndividualVideoAuthStatus(latest) : null;
            VideoItem oldestEpisode = showItem.getOldestEpisode();
            VideoItem oldestEpisodeNew = oldestEpisode != null ? updateIndividualVideoAuthStatus(oldestEpisode) : null;

            abstractItemCopy = showItem.copy(latestNew, oldestEpisodeNew);
        } else if (abstractItem instanceof VideoListItem) {
            VideoListItem videoListItem = (VideoListItem) abstractItem;
            abstractItemCopy = videoListItem;
            if (videoListItem.getItems() != null) {
                abstractItemCopy = videoListItem.copy(updateAuthStatusForPanels(videoListItem.getItems().getMembers()));
            }
        } else {
            abstractItemCopy = abstractItem;
        }
        return abstractItemCopy;
    }

    @NonNull
    private static Items updateAuthStatus(@NonNull Items items) {
        List<AbstractItem> copy = new ArrayList<>();
        for (AbstractItem abstractItem : items.getMembers()) {
            if (abstractItem instanceof VideoItem) {
                VideoItem videoItem = (VideoItem) abstractItem;
                try {
                    copy.add(updateIndividualVideoAuthStatus(videoItem));
                } catch (Exception ex) {
                    copy.add(videoItem);
                }
            } else if (abstractItem instanceof ShowItem) {
                ShowItem showItem = (ShowItem) abstractItem;
                VideoItem latest = showItem.getLatest();
                VideoItem latestNew = latest != null ? updateIndividualVideoAuthStatus(showItem.getLatest()) : null;
                VideoItem oldestEpisode = showItem.getOldestEpisode();
                VideoItem oldestEpisodeNew = oldestEpisode != null ? updateIndividualVideoAuthStatus(showItem.getOldestEpisode()) : null;

                ShowItem newShowItem = showItem.copy(latestNew, oldestEpisodeNew);
                copy.add(newShowItem);
            } else if (abstractItem instanceof VideoListItem) {
                VideoListItem videoListItem = (VideoListItem) abstractItem;
                if (videoListItem.getItems() != null) {
                    // Nested panels of a VideoListItem get the same treatment through
                    // updateAuthStatusForPanels, which calls back into this method, so nesting is
                    // handled at any depth.
                    videoListItem = videoListItem.copy(updateAuthStatusForPanels(videoListItem.getItems().getMembers()));
                    copy.add(videoListItem);
                } else {
                    copy.add(videoListItem);
                }
            } else {
                copy.add(abstractItem);
            }
        }
        Timber.tag("DetailResumeUpsell").d("Replacing items %s. Origina size = %d, new size = %d", items.getRefId(), items.getMembers().size(), copy.size());
        Items result = items.copy(copy);
        return result;
    }

    /**
     * Creates a copy of each item anded marked with whether the user is authenticated.
     * <p>
     * NOTE - This is safe to call for non-watchable items.
     */
    private static ObservableTransformer<List<ScreenPanel>, List<ScreenPanel>> updateAuthStatusForPanels() {
        // A null list is passed on unchanged.
        return scPanelsO -> scPanelsO.map(panels -> {
            if (panels != null) {
                return updateAuthStatusForPanels(panels);
            } else {
                return panels;
            }
        });
    }

    @NonNull
    private static List<ScreenPanel> updateAuthStatusForPanels(@NonNull List<ScreenPanel> panel) {
        List<ScreenPanel> result = new ArrayList<>();
        for (ScreenPanel screenPanel : panel) {
            Items items = updateAuthStatus(screenPanel.getItems());
            result.add(screenPanel.copy(items));
        }
        return result;
    }

    private static ObservableTransformer<ScreenPanel, ScreenPanel> updateAuthStatusForPanel() {
        return scPanelO -> scPanelO.map(panel -> {
            Items items = updateAuthStatus(panel.getItems());
            return panel.copy(items);
        });
    }


    private static ObservableTransformer<VideoItem, VideoItem> updateIndividualVideoProfileStatus() {
        // Joins each item with the latest profile manager. Items that arrive before the profile
        // manager has emitted are dropped.
        return videoItemObservable -> {
            return videoItemObservable.withLatestFrom(ProfileManagerProvider.getProfileManager(appContext).toObservable(), (videoItem, profileManager) -> updateIndividualVideoProfileStatus(profileManager, videoItem));
        };
    }

    @NonNull
    private static VideoItem updateIndividualVideoProfileStatus(@NonNull ProfileManager profileManager, @NonNull VideoItem videoItem) {
        if (videoItem.getUID() == null) {
            return videoItem;
        }
        VideoBookmark bookmark = videoBookmarkManager.getBookmark(videoItem.getUID());
        int newPercentWatched = VideoItemKt.getCurrentPercentWatched(videoItem, bookmark);
        if (videoItem.getPercentWatched() != newPercentWatched) {
            videoItem = videoItem.copyWithNewBookmark(bookmark.getPercentWatched(), bookmark.getTimeInSecs(), bookmark.getDateModified());
        }

        boolean loggedInUser = profileManager.isLoggedInUser();
        videoItem.getCustomVideoFields().setUserProfileLoggedIn(loggedInUser);
        return videoItem;
    }

    private static ObservableTransformer<AbstractItem, AbstractItem> updateProfileStatusAbstractItem() {
        return itemsObservable -> {

            return itemsObservable.withLatestFrom(ProfileManagerProvider.getProfileManager(appContext).toObservable(), (abstractItem, profileManager) -> {
                return updateProfileStatusForAbstractItem(profileManager, abstractItem);
            });
        };
    }

    @NonNull
    private static AbstractItem updateProfileStatusForAbstractItem(@NonNull ProfileManager profileManager,@NonNull AbstractItem abstractItem) {
        AbstractItem abstractItemCopy = new AbstractItem();
        if (abstractItem instanceof PlayerScreenVideoItem) {
           abstractItemCopy =  updateIndividualVideoProfileStatus(profileManager, (VideoItem) abstractItem);
        } else if(abstractItem instanceof VideoItem){
            abstractItemCopy = updateIndividualVideoProfileStatus(profileManager, (VideoItem) abstractItem);
        }else if (abstractItem instanceof ShowItem) {
            ShowItem showItemItem = (ShowItem) abstractItem;
            VideoItem latest = showItemItem.getLatest();
            VideoItem latestNew = latest != null ? updateIndividualVideoProfileStatus(profileManager, showItemItem.getLatest()) : null;
            VideoItem oldestEpisode = showItemItem.getOldestEpisode();
            VideoItem oldestEpisodeNew = oldestEpisode != null ? updateIndividualVideoProfileStatus(profileManager, showItemItem.getOldestEpisode()) : null;

            abstractItemCopy = showItemItem.copy(latestNew, oldestEpisodeNew);
        } else if (abstractItem instanceof VideoListItem) {
            VideoListItem videoListItem = (VideoListItem) abstractItem;
            abstractItemCopy = videoListItem;
            if (videoListItem.getItems() != null) {
                abstractItemCopy = videoListItem.copy(updateProfileStatusForPanels(profileManager, videoListItem.getItems().getMembers()));
            }
        } else {
            abstractItemCopy = abstractItem;
        }
        return abstractItemCopy;
    }

    private static ObservableTransformer<Items, Items> updateProfileStatus() {
        return itemsObservable ->
                itemsObservable.withLatestFrom(ProfileManagerProvider.getProfileManager(appContext).toObservable(), (items, profileManager) -> updateProfileStatus(profileManager, items));
    }

    @NonNull
    private static Items updateProfileStatus(@NonNull ProfileManager profileManager, @NonNull Items items) {
        List<AbstractItem> copy = new ArrayList<>();
        if(items.getMembers() != null) {
            for (AbstractItem abstractItem : items.getMembers()) {
                if (abstractItem instanceof PlayerScreenVideoItem) {
                    copy.add(updateIndividualVideoProfileStatus(profileManager, (VideoItem) abstractItem));
                } else if(abstractItem instanceof VideoItem){
                    copy.add(updateIndividualVideoProfileStatus(profileManager, (VideoItem) abstractItem));
                }else if (abstractItem instanceof ShowItem) {
                    ShowItem showItem = (ShowItem) abstractItem;

                    VideoItem latest = showItem.getLatest();
                    VideoItem latestNew = latest != null ? updateIndividualVideoProfileStatus(profileManager, showItem.getLatest()) : null;
                    VideoItem oldestEpisode = showItem.getOldestEpisode();
                    VideoItem oldestEpisodeNew = oldestEpisode != null ? updateIndividualVideoProfileStatus(profileManager, showItem.getOldestEpisode()) : null;

                    ShowItem newShowItem = showItem.copy(latestNew, oldestEpisodeNew);
                    copy.add(newShowItem);
                } else if (abstractItem instanceof VideoListItem) {
                    VideoListItem videoListItem = (VideoListItem) abstractItem;
                    if (videoListItem.getItems() != null) {
                        videoListItem = videoListItem.copy(updateProfileStatusForPanels(profileManager, videoListItem.getItems().getMembers()));
                        copy.add(videoListItem);
                    } else {
                        copy.add(videoListItem);
                    }
                } else {
                    copy.add(abstractItem);
                }
            }

        }
        return items.copy(copy);
    }

    /**
     * Marks each item with whether the user is logged into a profile.
     */
    private static ObservableTransformer<List<ScreenPanel>, List<ScreenPanel>> updateProfileStatusForPanels() {
        // Null lists pass through; withLatestFrom drops lists that come before the first profile
        // manager.
        return scPanelsO -> {

            return scPanelsO.withLatestFrom(ProfileManagerProvider.getProfileManager(appContext).toObservable(), (panels, profileManager) -> {
                if (panels != null) {
                    return updateProfileStatusForPanels(profileManager, panels);
                } else {
                    return panels;
                }
            });
        };
    }

    @NonNull
    private static List<ScreenPanel> updateProfileStatusForPanels(@NonNull ProfileManager profileManager, @NonNull List<ScreenPanel> panel) {
        List<ScreenPanel> result = new ArrayList<>();
        for (ScreenPanel screenPanel : panel) {
            Items items = updateProfileStatus(profileManager, screenPanel.getItems());
            result.add(screenPanel.copy(items));
        }
        return result;
    }


    private static ObservableTransformer<ScreenPanel, ScreenPanel> updateProfileStatusForPanel() {
        // Single-panel form; a panel that arrives before any profile manager has emitted is
        // dropped.
        return scPanelO -> scPanelO.withLatestFrom(ProfileManagerProvider.getProfileManager(appContext).toObservable(), (panel, profileManager) -> {
            Items items = updateProfileStatus(profileManager, panel.getItems());
            return panel.copy(items);
        });
    }


    /**
     * Stamps the config's countdown timer seconds onto each VideoItem in place. Items that arrive
     * before the config has emitted are dropped.
     */
    private static ObservableTransformer<VideoItem, VideoItem> updateIndividualConfigItems() {
        return videoItemObservable -> videoItemObservable
                .withLatestFrom(getConfig(appContext).toObservable(),
                        (videoItem, dcgConfig) -> updateIndividualConfigItems(videoItem, dcgConfig));
    }

    @NonNull
    private static VideoItem updateIndividualConfigItems(@NonNull VideoItem videoItem, @NonNull DcgConfig dcgConfig) {
        int countDownTimerInSeconds = dcgConfig.getCountDownTimerInSeconds();
        videoItem.getCustomVideoFields().setCountDownTimerInSeconds(countDownTimerInSeconds);
        return videoItem;
    }

    /**
     * The config is fetched once per subscription through getConfig and then reused for every
     * later Items emission, because withLatestFrom keeps the last value after the Single
     * completes.
     */
    private static ObservableTransformer<Items, Items> updateConfigItems() {
        return itemsObservable -> itemsObservable
                .withLatestFrom(getConfig(appContext).toObservable(), (items, dcgConfig) -> updateConfigItems(items, dcgConfig))
                .doOnError(throwable -> {
                    Timber.e("Received error getting the AuthManager", throwable);
                });
    }

    @NonNull
    private static Items updateConfigItems(@NonNull Items items, @NonNull DcgConfig dcgConfig) {
        List<AbstractItem> copy = new ArrayList<>();
        for (AbstractItem abstractItem : items.getMembers()) {
            if (abstractItem instanceof VideoItem) {
                VideoItem videoItem = (VideoItem) abstractItem;
                copy.add(updateIndividualConfigItems(videoItem, dcgConfig));
            } else if (abstractItem instanceof ShowItem) {
                ShowItem showItem = (ShowItem) abstractItem;

                VideoItem latest = showItem.getLatest();
                VideoItem latestNew = latest != null ? updateIndividualConfigItems(showItem.getLatest(), dcgConfig) : null;
                VideoItem oldestEpisode = showItem.getOldestEpisode();
                VideoItem oldestEpisodeNew = oldestEpisode != null ? updateIndividualConfigItems(showItem.getOldestEpisode(), dcgConfig) : null;

                ShowItem newShowItem = showItem.copy(latestNew, oldestEpisodeNew);
                copy.add(newShowItem);
            } else if (abstractItem instanceof VideoListItem) {
                VideoListItem videoListItem = (VideoListItem) abstractItem;
                if (videoListItem.getItems() != null) {
                    videoListItem = videoListItem.copy(updateConfigItemsForPanels(videoListItem.getItems().getMembers(), dcgConfig));
                    copy.add(videoListItem);
                } else {
                    copy.add(videoListItem);
                }
            } else {
                copy.add(abstractItem);
            }
        }
        return items.copy(copy);
    }

    private static ObservableTransformer<AbstractItem, AbstractItem> updateConfigAbstractItem() {
        return itemsObservable -> itemsObservable
                .withLatestFrom(getConfig(appContext).toObservable(), (abstractItem, dcgConfig) -> updateConfigForAbstractItem(abstractItem, dcgConfig))
                .doOnError(throwable -> {
                    Timber.e("Received error getting the AuthManager", throwable);
                });
    }

    @NonNull
    private static AbstractItem updateConfigForAbstractItem(@NonNull AbstractItem abstractItemInput, @NonNull DcgConfig dcgConfig) {
        AbstractItem abstractItem = new AbstractItem();
        if (abstractItemInput instanceof VideoItem) {
            VideoItem videoItem = (VideoItem) abstractItemInput;
            abstractItem = updateIndividualConfigItems(videoItem, dcgConfig);
        } else if (abstractItemInput instanceof ShowItem) {
            ShowItem showItem = (ShowItem) abstractItemInput;

            VideoItem latest = showItem.getLatest();
            VideoItem latestNew = latest != null ? updateIndividualConfigItems(showItem.getLatest(), dcgConfig) : null;
            VideoItem oldestEpisode = showItem.getOldestEpisode();
            VideoItem oldestEpisodeNew = oldestEpisode != null ? updateIndividualConfigItems(showItem.getOldestEpisode(), dcgConfig) : null;

            abstractItem = showItem.copy(latestNew, oldestEpisodeNew);
        } else if (abstractItemInput instanceof VideoListItem) {
            VideoListItem videoListItem = (VideoListItem) abstractItemInput;
            if (videoListItem.getItems() != null) {
                videoListItem = videoListItem.copy(updateConfigItemsForPanels(videoListItem.getItems().getMembers(), dcgConfig));
                abstractItem = videoListItem;
            } else {
                abstractItem = videoListItem;
            }
        } else {
            abstractItem = abstractItemInput;
        }
        return abstractItem;
    }

    private static ObservableTransformer<List<ScreenPanel>, List<ScreenPanel>> updateConfigItemsForPanels() {
        return scPanelsO -> scPanelsO
                .withLatestFrom(getConfig(appContext).toObservable(), DataManagerImpl::updateConfigItemsForPanels);
    }


    @NotNull
    private static List<ScreenPanel> updateConfigItemsForPanels(@Nullable List<ScreenPanel> screenPanels, @NonNull DcgConfig dcgConfig) {
        List<ScreenPanel> result = screenPanels != null ? new ArrayList<>() : Collections.emptyList();
        if (screenPanels != null) {
            for (ScreenPanel screenPanel : screenPanels) {
                Items items = updateConfigItems(screenPanel.getItems(), dcgConfig);
                result.add(screenPanel.copy(items));
            }
        }
        return result;
    }

    private static ObservableTransformer<ScreenPanel, ScreenPanel> updateConfigItemsForPanel() {
        return scPanelO -> scPanelO.withLatestFrom(getConfig(appContext).toObservable(), (panel, dcgConfig) -> {
            Items items = updateConfigItems(panel.getItems(), dcgConfig);
            return panel.copy(items);
        });
    }

    /**
     * Each call asks the config repository again. The transformers here call it when they are
     * composed and keep the value it emits for the life of that subscription.
     */
    public static Single<DcgConfig> getConfig(Context context) {
        return ConfigComponentKt.getConfigComponent(context).getDcgConfigRepository().getConfig();
    }


    private static ObservableTransformer<AbstractScreen, AbstractScreen> updateWholeScreenConfigItems() {
        return screenObservable -> screenObservable
                .withLatestFrom(getConfig(appContext).toObservable(), (screen, dcgConfig) -> {
                    List<ScreenPanel> panels = updateConfigItemsForPanels(screen.getPanels().getMembers(), dcgConfig);
                    AbstractScreen copy = screen.copy(panels);
                    return copy;
                });
    }

    /**
     * VideoItem chain used by getVideoItemFromNetwork: auth, then profile with bookmark progress,
     * then config.
     */
    private static ObservableTransformer<VideoItem, VideoItem> updateVideoCustomFields() {
        return videoItemObservable -> videoItemObservable.compose(updateIndividualVideoAuthStatus())
                .compose(updateIndividualVideoProfileStatus())
                .compose(updateIndividualConfigItems());
    }


    /**
     * Resolved from the authentication component on each call rather than stored.
     */
    private static AuthManager getAuthManager() {
        return AuthenticationComponentKt.getAuthenticationComponent(appContext).getAuthManager();
    }

    private static boolean hasPanelMembers(ScreenPanel panel) {
        return true;
    }

    /**
     * findScreenDisposable and liveScreenDisposable mark running full fetches; the next pair mark
     * pending full-refresh timers. A field that is null or disposed means nothing of that kind is
     * running.
     */
    private static Disposable findScreenDisposable, nextFindScreenRefreshDisposable, liveScreenDisposable, nextLiveScreenRefreshDisposable;

    /**
     * Set by setFindScreenVisible. It starts false, so unforced find refreshes do nothing until a
     * screen reports itself visible.
     */
    private static AtomicBoolean findScreenVisible = new AtomicBoolean(false);
    /**
     * Holds the latest PanelCache, including error caches, and replays it to new listeners; its
     * timestamp drives isFindCacheExpired.
     */
    private static BehaviorRelay<PanelCache> findScreenRelay = BehaviorRelay.create();

    /**
     * Holds the latest live screen with the time it was stored, which isLiveCacheExpired reads.
     */
    private static BehaviorRelay<Timed<AbstractScreen>> liveScreenRelay = BehaviorRelay.create();

    /**
     * Filled by the first successful welcome screen load and never cleared in this class.
     */
    private static AbstractScreen D2CWelcomeScreenCache;

    private static final String findScreenVisionDeltaKey = "";
    private static final String TAG = "DataManager";

    /**
     * Set by init and null before it runs.
     */
    public static Context appContext;
    /**
     * Passed to getLiveScreen on every live fetch.
     */
    public static final int OVERRIDE_LOOK_AHEAD = 24;


    /**
     * Set by init and read by updateIndividualVideoProfileStatus to look up bookmarks.
     */
    private static VideoBookmarkManager videoBookmarkManager;
    private static FeatureFlagReader featureFlagReader;

    private static final String GENERAL = "general";
    private static final String FOR_YOU = "for you";
    private static final String EPG_LISTING = "EPGListing";

    private static final String NETWORK_FX = "network-fx";
    private static final String NETWORK_NATGEO = "network-natgeo";
    private static final String NETWORK_FOX = "network-fox";
    private static final String NETWORK_FXPL = "network-fxpl";

    /**
     * Refetches only the panels whose own validity has lapsed and merges them into the given
     * cache. Panels are fetched one after another in the order of the expired ids, decorated, and
     * collected into a list. They are then written into the cache's panel map under one new
     * timestamp. The copy keeps the cache's original timestamp, so a panel refresh does not push
     * back the whole-screen expiry in isFindCacheExpired.
     */
    private static void refreshFindExpiredPanels(PanelCache panelCache) {

        Timber.d("refreshExpiredPanels()");

        long currentTimeMillis = System.currentTimeMillis();
        List<String> expiredPanelIds = panelCache.getExpiredPanelIds(currentTimeMillis);
        Timber.d("refreshExpiredPanels: expiredPanelIds size = " + expiredPanelIds.size());

        // A running panel fetch blocks a second one; the timer that called this is not re-armed in
        // that case.
        if (findPanelDisposable != null && !findPanelDisposable.isDisposed()) {
            //If there's an update running, don't start another one.
            Timber.tag("FSRefresh").d("There is currently a find panel refresh running, so we will not start another one");
            return;
        }

        // An empty id list starts no fetch and schedules nothing further.
        if (!expiredPanelIds.isEmpty()) {

            findPanelDisposable = getNetworkManager().subscribeOn(Schedulers.io()).take(1)
                    .flatMap(networkManager ->
                            Observable.fromIterable(expiredPanelIds)
                                    .concatMapSingle(networkManager::getPanel))
                    .compose(updateVideoCustomFieldsForPanel())
                    .toList()
                    .map(latestScreenPanels -> {
                        Timber.d("requestFindScreenPanelRefresh: FINISHED : UpdatedPanels size = " + latestScreenPanels.size());

                        long timeStamp = System.currentTimeMillis();
                        Map<String, TimedPanel> panels = panelCache.getPanels();
                        for (ScreenPanel screenPanel : latestScreenPanels) {
                            // Entries are keyed by refId, so a refreshed panel replaces the stale
                            // one under the same key.
                            panels.put(screenPanel.getRefId(), PanelCache.getTimedPanel(timeStamp, screenPanel));
                        }

                        return panelCache.copy(panelCache.getTimeStamp(), panels, null);
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(() -> {
                        Timber.d("requestFindScreenPanelRefresh: doAfterTerminate");

                        // Runs after success or error and clears the in-flight marker.
                        findPanelDisposable.dispose();

                    })
                    .subscribe(panelCache1 -> {
                        findScreenRelay.accept(panelCache1);

                        // Chains the next panel expiry only while the screen is visible. Otherwise
                        // the cycle stops until a full refresh schedules it again.
                        if (findScreenVisible.get()) {
                            scheduleFindPanelRefresh(panelCache1);
                        }


                    }, error -> {
                        Timber.e("Error updating panels");
                    });
        }
    }

    /**
     * findPanelDisposable marks a running panel fetch; findPanelRefreshDisposable is the single
     * pending panel-expiry timer.
     */
    private static Disposable findPanelDisposable, findPanelRefreshDisposable;

    /**
     * Arms a timer for the earliest moment a panel in the cache stops being valid. A time already
     * past but positive is moved to one second from now: with now at 10,000 ms and validUntil at
     * 9,000 ms, the timer runs after 1,000 ms. A negative value arms nothing. Unlike the
     * full-refresh timers, a new call cancels the pending timer and replaces it.
     */
    private static void scheduleFindPanelRefresh(PanelCache panelCache) {
        Timber.d("scheduleFindPanelRefresh");

        long currentTimeMillis = System.currentTimeMillis();

        long validUntilTime = panelCache.getNextValidUntilTime(currentTimeMillis);

        Timber.d("scheduleFindPanelRefresh: validUntilTime = " + new Date(validUntilTime));

        if (validUntilTime > 0 && validUntilTime <= currentTimeMillis) {
            validUntilTime = TimeUnit.SECONDS.toMillis(1) + currentTimeMillis;
        }


        //No need to schedule an expiration in the past
        if (validUntilTime >= 0) {
            final long millisToRefresh = (validUntilTime - currentTimeMillis);
            Timber.d("scheduleFindPanelRefresh: refresh panels in %s, (%d)", getMinutesSeconds(millisToRefresh), millisToRefresh);
            if (findPanelRefreshDisposable != null) {
                //Cancel the previously scheduled refresh.
                findPanelRefreshDisposable.dispose();
            }
            // When it fires, it refreshes the expired panels of the relay's current cache rather
            // than the one passed in, and only if the find screen is visible.
            findPanelRefreshDisposable = Observable.timer(millisToRefresh, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(tick -> findScreenVisible.get() && findScreenRelay.getValue() != null)
                    .map(tick -> findScreenRelay.getValue())
                    .subscribe(watchScreenPanelCache -> {
                                Timber.d("refreshing expired panels. hasObservers=%b", findScreenVisible.get());
                                refreshFindExpiredPanels(watchScreenPanelCache);
                            },
                            error -> {
                                Timber.e(error, "There was an error refreshing find feed");
                            });
        }
    }

    /**
     * For example, 125,000 ms gives 2 minutes and 125 - 120 = 5 seconds, so 2 min, 5 sec.
     */
    private static String getMinutesSeconds(long millis) {
        return String.format("%d min, %d sec",
                TimeUnit.MILLISECONDS.toMinutes(millis),
                TimeUnit.MILLISECONDS.toSeconds(millis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
        );
    }

    /**
     * Pairs a delay in seconds with the time it was created; the refresh code reads only the
     * seconds back out.
     */
    static class ScheduleItem {
        long seconds;
        long startTime;

        public ScheduleItem(long seconds) {
            this.seconds = seconds;
            startTime = System.currentTimeMillis();
        }

        /**
         * Equal when the delays match and the creation times lie less than 2000 ms apart. For
         * example, two 300 second items created 1500 ms apart are the same; 2500 ms apart they are
         * not.
         */
        public boolean same(ScheduleItem scheduleItem) {
            if (seconds != scheduleItem.seconds) {
                return false;
            }
            final long abs = Math.abs(startTime - scheduleItem.startTime);
            return abs < 2000;
        }
    }

    /**
     * No-op error consumer, so doOnError always has something to call.
     */
    private static Consumer<Throwable> nullOnErrorConsumer = throwable -> {
        //Intentionally left blank.
    };

    /**
     * Adds one query parameter, chosen by filterType, to the video endpoint, fetches the items and
     * then decorates them. For example, filterType freewheel with value abc requests the endpoint
     * plus ?externalId=abc. dcgid uses ?id= instead, and any other filterType fetches the endpoint
     * with no filter.
     */
    public static Observable<Items> getExternalItems(String filterType, String filterValue) {
        return getNetworkManager()
                .flatMapSingle(networkManager -> {
                    String endpoint = networkManager.getScreenApi().getEndpoint(ENDPOINT_VIDEO).getEndpoint();
                    if (filterType.equals(SEGMENT_FREEWHEEL)) {
                        endpoint += "?externalId=" + filterValue;
                    } else if (filterType.equals(SEGMENT_DCGID)) {
                        endpoint += "?id=" + filterValue;
                    }
                    return networkManager
                            .getItemsList(endpoint);
                })
                .compose(updateVideoCustomFieldsForItems());
    }

    private static final String SEGMENT_FREEWHEEL = "freewheel";
    private static final String SEGMENT_DCGID = "dcgid";
    private static final String ENDPOINT_VIDEO = "video";

    /**
     * Read and written only through isWarmed and setWarmed.
     */
    private static boolean warmed;


    /**
     * Fills each VideoItem's missing auto-play stills from the config fallback for its network,
     * changing the items inside the emitted screen and returning that same screen. Existing stills
     * are kept, since only the slots the builder reports as needed are filled. An item with no
     * still and no fallback gets whatever a fresh builder builds. Screens that arrive before the
     * config has emitted are dropped.
     */
    private static ObservableTransformer<AbstractScreen, AbstractScreen> autoPlayStillTransformer = objectObservable ->
            objectObservable.withLatestFrom(getConfig(appContext).toObservable(), (screen, autoPlayConfig) -> {
                for (ScreenPanel screenPanel : screen.getPanels().getMembers()) {
                    for (AbstractItem item : screenPanel.getItems().getMembers()) {
                        if (item instanceof VideoItem) {
                            VideoItem videoItem = (VideoItem) item;
                            AutoPlayBuilder autoPlayBuilder = new AutoPlayBuilder();

                            if (videoItem.getAutoPlayStill() != null) {
                                autoPlayBuilder = videoItem.getAutoPlayStill().newBuilder();
                            }

                            final AutoPlayConfig fallback = autoPlayConfig.findFallback(videoItem.getNetwork());

                            if (fallback != null) {
                                if (autoPlayBuilder.needsLandscape()) {
                                    autoPlayBuilder.setLandscape(fallback.getLandscape());
                                }

                                if (autoPlayBuilder.needsPortraitHandset()) {
                                    autoPlayBuilder.setPortraitHandset(fallback.getPortraitHandset());
                                }

                                if (autoPlayBuilder.needsPortraitTablet()) {
                                    autoPlayBuilder.setPortraitTablet(fallback.getPortraitTablet());
                                }
                            }

                            videoItem.setAutoPlayStill(autoPlayBuilder.build());
                        }
                    }
                }
                return screen;
            });


    /**
     * Resolves to the Integer that the network manager's pingDetailsScreen reports for the url;
     * errors reach the caller.
     */
    @NonNull
    public static Single<Integer> pingScreenUrl(@NonNull String url) {
        Single<Integer> single = getNetworkManager()
                .flatMapSingle(networkManager -> networkManager.pingDetailsScreen(url))
                .singleOrError();
        return single;
    }

    public static boolean isWarmed() {
        return warmed;
    }

    public static void setWarmed(boolean warmed) {
        DataManagerImpl.warmed = warmed;
    }

}
