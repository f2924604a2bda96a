/*
 * Fetches screens, panels, items and videos from the network manager and enriches them in RxJava
 * chains before they reach callers. Each chain stamps three kinds of data onto the content: the
 * auth logged-in flag, the user's watch progress and profile login, and configuration values such
 * as the countdown timer and fallback auto play stills. Nested content is walked recursively, from
 * panels to items, then into shows and video lists, and back into their panels. All state is
 * static, and appContext must be set through setAppContext before any stream runs, because every
 * manager, config and bookmark lookup goes through it.
 */
package app.content2;

import android.content.Context;
import android.text.TextUtils;

import app.resources13.AuthManager;

import com.privoza.delta.common.VideoBookmark;
import com.privoza.delta.commonuilib.extension.VideoItemKt;
import com.privoza.delta.configuration.models.AutoPlayConfig;
import com.privoza.delta.configuration.models.DcgConfig;
import com.privoza.delta.datamanager.DataManagerError;
import com.privoza.delta.network.NetworkManagerImpl;
import com.privoza.delta.network.model.shared.AbstractScreen;
import com.privoza.delta.network.model.shared.AutoPlayBuilder;
import com.privoza.delta.network.model.shared.Items;
import com.privoza.delta.network.model.shared.ScreenPanel;
import com.privoza.delta.network.model.shared.item.AbstractItem;
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem;
import com.privoza.delta.network.model.shared.item.ShowItem;
import com.privoza.delta.network.model.shared.item.VideoItem;
import com.privoza.delta.network.model.shared.item.VideoListItem;

import com.privoza.delta.inject.ProfileComponentAccess;

import auth.injection.AppComponents;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import logging.Logger2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import io.reactivex.schedulers.Schedulers;

import app.network2.ContextPreferencesKt;

import app.network3.InstanceHelper;
import app.network3.ProfileManager;

import com.jakewharton.rxrelay2.BehaviorRelay;

import io.reactivex.functions.Consumer;

public abstract class ContentScreenRepository {

    /**
     * Flag kept only by setAuthenticated and getAuthenticated; the chains here read the auth state
     * from the AuthManager instead.
     */
    private static boolean authenticated = false;

    /**
     * Set by setAppContext. It must hold a value before any lookup below runs.
     */
    public static Context appContext;

    private static BehaviorRelay welcomeSubscription;

    private static AtomicBoolean welcomeLoading;

    /**
     * Cached welcome screen filled by getD2cWelcomeScreen and dropped by clearCachedScreen. Two
     * calls made before the first load finishes each go to the network.
     */
    private static AbstractScreen d2cWelcomeScreen;

    private static BehaviorRelay errorSubscription;

    /**
     * Consumer that swallows any error it receives.
     */
    private static Consumer<Throwable> errorHandler = error -> ignoreError(error);

    /**
     * Fills in fallback auto play stills on each screen that passes through, using the latest
     * config.
     */
    private static ObservableTransformer screenTransformer = observable -> applyAutoPlayStream(observable);

    static {
        errorSubscription = BehaviorRelay.create();
        welcomeLoading = new AtomicBoolean(false);
        welcomeSubscription = BehaviorRelay.create();
    }

    private static ObservableTransformer authVideosTransformer() {
        return videoObservable -> applyAuthToVideoStream(videoObservable);
    }

    private static ObservableTransformer configItemsTransformer() {
        return observable -> attachConfigToItems(observable);
    }

    private static ObservableTransformer configItemsListTransformer() {
        return itemsObservable -> attachConfigToItemsStream(itemsObservable);
    }

    private static ObservableTransformer configPanelsTransformer() {
        return preparedObservable -> attachConfigToPanels(preparedObservable);
    }

    private static ObservableTransformer configVideosTransformer() {
        return preparedObservable -> attachConfigToVideos(preparedObservable);
    }

    // The welcome screen is loaded once and then served from the cache until cleared.
    public static Single getD2cWelcomeScreen() {
        // The field is read once into a local, so a clearCachedScreen call that runs between the
        // null check and the return cannot turn the result into null.
        AbstractScreen screen = d2cWelcomeScreen;
        if (screen == null) {
            Logger2.appLogger.tag("D2C-Welcome").log("Loading d2c welcome screen");
            // singleOrError fails unless the network emits exactly one screen. The cache is
            // written in doOnNext, so a failed load stores nothing and the next call tries again.
            return getNetworkManagerStream().flatMap(
                networkManager -> ((NetworkManagerImpl) networkManager).getD2CWelcomeScreen()).doOnNext(
                welcomeScreen -> {
                    setD2cWelcomeScreen((AbstractScreen) welcomeScreen);
                }).singleOrError().doOnError(
                error -> {
                    logWelcomeError((Throwable) error);
                });
        }
        return Single.just(screen);
    }

    private static void logWelcomeError(Throwable error) {
        Logger2.appLogger.tag("D2CWelcomeScreen").error(error);
    }

    private static void setD2cWelcomeScreen(AbstractScreen screen) {
        d2cWelcomeScreen = screen;
    }

    /**
     * Returns a new Items holding one entry per member, in the same order. Plain videos are
     * changed in place, because applyCountdownToVideo returns the same object. Shows are copied
     * with their latest and oldest episodes updated. Video lists are copied with their nested
     * panels processed recursively. Any other member is passed through unchanged.
     */
    private static Items applyConfigToItemList(Items items, DcgConfig dcgConfig) {
        ArrayList arrayList = new ArrayList();
        for (AbstractItem item : items.getMembers()) {
            if (item instanceof VideoItem) {
                arrayList.add(applyCountdownToVideo(
                    (VideoItem) item, dcgConfig));
            } else if (item instanceof ShowItem) {
                ShowItem showItem = (ShowItem) item;
                arrayList.add(showItem.copy(showItem.getLatest() != null ?
                        applyCountdownToVideo(showItem.getLatest(), dcgConfig) : null,
                    showItem.getOldestEpisode() != null ? applyCountdownToVideo(
                        showItem.getOldestEpisode(), dcgConfig) : null));
            } else if (item instanceof VideoListItem) {
                VideoListItem videoListItem = (VideoListItem) item;
                arrayList.add((videoListItem.getItems() != null) ? videoListItem.copy(
                    applyConfigToPanels(videoListItem.getItems().getMembers(), dcgConfig))
                    : videoListItem);
            } else {
                arrayList.add(
                    item);
            }
        }
        return items.copy(arrayList);
    }

    private static ObservableTransformer userVideosTransformer() {
        return videoObservable -> applyUserDataToVideos(videoObservable);
    }

    private static ObservableTransformer userItemTransformer() {
        return observable -> applyUserDataToItemStream(observable);
    }

    private static ObservableTransformer itemAuthTransformer() {
        return observable -> applyAuthToItemStream(observable);
    }

    private static ObservableTransformer itemsAuthTransformer() {
        return itemsObservable -> applyAuthToItemsStream(itemsObservable);
    }

    public static ObservableTransformer prepareItemsTransformer() {
        return itemsObservable -> prepareItemsStream(itemsObservable);
    }

    private static ObservableTransformer userItemsTransformer() {
        return itemsObservable -> applyUserDataToItemsStream(itemsObservable);
    }

    private static ObservableTransformer panelAuthTransformer() {
        return observable -> applyAuthToPanels(observable);
    }

    private static ObservableTransformer panelUserTransformer() {
        return observable -> applyUserDataToPanelStream(observable);
    }

    private static ObservableTransformer prepareVideoTransformer() {
        return videoObservable -> prepareVideoStream(videoObservable);
    }

    public static ObservableTransformer prepareItemTransformer() {
        return observable -> prepareItemStream(observable);
    }

    public static ObservableTransformer preparePanelsTransformer() {
        return panelsObservable -> preparePanelsStream(panelsObservable);
    }

    private static ObservableTransformer expiredItemFilterTransformer() {
        return panelObservable -> filterExpiredItemsStream(panelObservable);
    }

    /**
     * Items are removed in place, so the emitted panel is the same object with a shorter member
     * list.
     */
    private static ObservableSource filterExpiredItemsStream(Observable observable) {
        return observable.map(panel -> removeExpiredVideos((ScreenPanel) panel));
    }

    private static ObservableSource applyAuthToItemStream(Observable observable) {
        return observable.map(item -> applyAuthToSingleItem((AbstractItem) item));
    }

    private static ObservableSource applyAuthToItemsStream(Observable observable) {
        return observable.map(items -> applyAuthToItemsValue((Items) items));
    }

    private static ObservableSource applyAuthToPanels(Observable observable) {
        return observable.map(panel -> applyAuthToPanel((ScreenPanel) panel));
    }

    private static ObservableSource applyAuthToVideoStream(Observable observable) {
        return observable.map(videoItem -> applyAuthToVideo((VideoItem) videoItem));
    }

    private static ObservableSource applyUserDataToItemStream(Observable observable) {
        // withLatestFrom drops upstream items until the profile manager Single has emitted.
        // Because that Single emits once, every later item is paired with that same manager.
        return observable.withLatestFrom(
            InstanceHelper.getSingleManager(appContext).toObservable(), (item, profileManager) -> {
                return applyUserDataToItem((AbstractItem) item,
                    (ProfileManager) profileManager);
            });
    }

    private static Single getNetworkManagerSingle() {
        // Each call asks for the network manager again; whether the instance is shared depends on
        // provideNetworkManager.
        return NetworkManagerImpl.provideNetworkManager(appContext);
    }

    private static AuthManager getAuthManager() {
        // Looked up for every video, so each video gets the auth state current at the moment it is
        // processed.
        return AppComponents.getAppComponent(appContext).authManager();
    }

    public static Observable getNetworkManagerStream() {
        return getNetworkManagerSingle().toObservable();
    }

    private static void ignoreError(Throwable error) {
    }

    private static void logItemsAuthError(Throwable error) {
        Logger2.appLogger.logError("Received error getting the AuthManager", error);
    }

    private static void logAuthManagerError(Throwable error) {
        Logger2.appLogger.logError("Received error getting the AuthManager", error);
    }

    private static Items applyAuthToItemsValue(Items items) {
        return applyAuthToItemList(items);
    }

    // Fills in missing auto play stills of every video from the network's fallback configuration.
    private static AbstractScreen applyAutoPlayConfig(AbstractScreen abstractScreen,
        DcgConfig dcgConfig) {
        // Changes the screen in place and returns the same instance; panels and items are not
        // copied.
        Iterator<ScreenPanel> it = abstractScreen.getPanels().getMembers().iterator();
        while (it.hasNext()) {
            for (AbstractItem item : it.next().getItems().getMembers()) {
                if (item instanceof VideoItem) {
                    VideoItem videoItem = (VideoItem) item;
                    // When the video has no still, the build starts from an empty builder, so
                    // every video ends up with a still, even if it is empty.
                    AutoPlayBuilder autoPlayBuilder =
                        new AutoPlayBuilder();
                    if (videoItem.getAutoPlayStill() != null) {
                        autoPlayBuilder = videoItem.getAutoPlayStill().newBuilder();
                    }
                    // The fallback is chosen per video by its network. Only the orientations the
                    // builder reports as needed are taken from it, so values already present are
                    // kept.
                    AutoPlayConfig findFallback = dcgConfig.findFallback(videoItem.getNetwork());
                    if (findFallback != null) {
                        if (autoPlayBuilder.needsLandscape()) {
                            autoPlayBuilder.setLandscape(findFallback.getLandscape());
                        }
                        if (autoPlayBuilder.needsPortraitHandset()) {
                            autoPlayBuilder.setPortraitHandset(findFallback.getPortraitHandset());
                        }
                        if (autoPlayBuilder.needsPortraitTablet()) {
                            autoPlayBuilder.setPortraitTablet(findFallback.getPortraitTablet());
                        }
                    }
                    // Runs even without a fallback, which rebuilds the existing still or sets an
                    // empty one.
                    videoItem.setAutoPlayStill(autoPlayBuilder.build());
                }
            }
        }
        return abstractScreen;
    }

    public static void setAppContext(Context context) {
        // Keeps the application context rather than the one passed in, so the static field does
        // not hold a short-lived component such as an Activity.
        appContext = context.getApplicationContext();
    }

    private static VideoItem errorVideoItem(String id, Throwable th) {
        // The error item takes the requested id, so a caller can tell which fetch failed even
        // though the stream itself succeeds.
        return VideoItem.Companion.error(th).copyWithNewRefId(id);
    }

    private static List applyConfigToPanels(List<ScreenPanel> list, DcgConfig dcgConfig) {
        // A null panel list gives an empty list, so a video list without panels is still copied
        // with a list.
        if (list == null) {
            return Collections.emptyList();
        }
        ArrayList arrayList = new ArrayList();
        for (ScreenPanel panel : list) {
            // Each panel is copied with its items processed by applyConfigToItemList; the panel
            // order is kept.
            arrayList.add(panel.copy(applyConfigToItemList(panel.getItems(), dcgConfig)));
        }
        return arrayList;
    }

    private static VideoItem applyCountdownToVideo(VideoItem videoItem, DcgConfig dcgConfig) {
        int countDownTimerInSeconds = dcgConfig.getCountDownTimerInSeconds();
        // Changes the given video's custom fields directly and returns that same instance, so
        // every holder of the item sees the new value.
        videoItem.getCustomVideoFields().setCountDownTimerInSeconds(countDownTimerInSeconds);
        return videoItem;
    }

    private static VideoItem applyConfigToVideo(VideoItem videoItem, DcgConfig dcgConfig) {
        return applyCountdownToVideo(videoItem, dcgConfig);
    }

    private static VideoItem applyAuthToVideo(VideoItem videoItem) {
        if (videoItem != null) {
            // A null video is returned as null, which lets show episodes be absent without
            // failing.
            videoItem.getCustomVideoFields().setUserAuthLoggedIn(getAuthManager().isAuthenticated());
        }
        return videoItem;
    }

    private static ScreenPanel applyConfigToPanel(ScreenPanel screenPanel, DcgConfig dcgConfig) {
        return screenPanel.copy(applyConfigToItemList(screenPanel.getItems(), dcgConfig));
    }

    private static ObservableSource attachConfigToVideos(
        Observable observable) {
        return observable.withLatestFrom(
            getConfigSingle(appContext).toObservable(), (videoItem, dcgConfig) -> {
                return applyConfigToVideo((VideoItem) videoItem,
                    (DcgConfig) dcgConfig);
            });
    }

    // Refreshes the bookmark of a video when the stored watch progress differs.
    private static VideoItem applyWatchProgress(ProfileManager profileManager, VideoItem videoItem) {
        // A video without a UID keeps its bookmark, and it also skips the profile login flag
        // below.
        if (videoItem.getUID() == null) {
            return videoItem;
        }
        VideoBookmark bookmark = ProfileComponentAccess.getProfileComponent(
            appContext).bookmarkRepository().getBookmark(videoItem.getUID());
        // The percent is computed from the stored bookmark and compared with the item's own value.
        // For example, if the item says 20 and the bookmark gives 55, the item is replaced with a
        // copy that carries the bookmark's percent, time and date. If both say 55, the original is
        // kept.
        int currentPercentWatched = VideoItemKt.getCurrentPercentWatched(
            videoItem, bookmark);
        if (videoItem.getPercentWatched() != currentPercentWatched) {
            videoItem = videoItem.copyWithNewBookmark(bookmark.getPercentWatched(), bookmark.getTimeInSecs(),
                bookmark.getDateModified());
        }
        // Set on whichever instance is returned, the copy or the original, so the copy also
        // carries the flag.
        videoItem.getCustomVideoFields().setUserProfileLoggedIn(
            profileManager.isLoggedIn());
        return videoItem;
    }

    private static VideoItem applyUserDataToVideo(VideoItem videoItem,
        ProfileManager profileManager) {
        return applyWatchProgress(profileManager, videoItem);
    }

    private static Items applyUserDataToItems(Items items, ProfileManager profileManager) {
        return applyUserDataToItemList(profileManager, items);
    }

    private static AbstractItem applyAuthToSingleItem(AbstractItem abstractItem) {
        return applyAuthToSingleItemValue(abstractItem);
    }

    private static Items applyUserDataToItemList(ProfileManager profileManager,
        Items items) {
        ArrayList arrayList =
            new ArrayList();
        // Members that are null give a copy with an empty list instead of failing.
        if (items.getMembers() != null) {
            for (AbstractItem abstractItem : items.getMembers()) {
                // Player screen videos are checked before plain videos but get the same watch
                // progress step; both branches add one entry.
                if (abstractItem instanceof PlayerScreenVideoItem) {
                    arrayList.add(applyWatchProgress(profileManager,
                        (VideoItem) abstractItem));
                } else if (abstractItem instanceof VideoItem) {
                    arrayList.add(applyWatchProgress(profileManager,
                        (VideoItem) abstractItem));
                } else if (abstractItem instanceof ShowItem) {
                    ShowItem showItem = (ShowItem) abstractItem;
                    arrayList.add(showItem.copy(showItem.getLatest() != null ?
                            applyWatchProgress(profileManager, showItem.getLatest()) : null,
                        showItem.getOldestEpisode() != null ? applyWatchProgress(profileManager,
                            showItem.getOldestEpisode()) : null));
                } else if (abstractItem instanceof VideoListItem) {
                    VideoListItem videoListItem = (VideoListItem) abstractItem;
                    // A video list is copied with its panels processed recursively only when it
                    // has items; otherwise the same list item is kept.
                    arrayList.add((videoListItem.getItems() != null) ? videoListItem.copy(
                        applyUserDataToPanelList(profileManager,
                            videoListItem.getItems().getMembers())) : videoListItem);
                } else {
                    arrayList.add(
                        abstractItem);
                }
            }
        }
        // The result keeps one entry per member, in the original order.
        return items.copy(arrayList);
    }

    private static AbstractItem applyConfigToItem(AbstractItem abstractItem, DcgConfig dcgConfig) {
        return applyConfigToItemValue(abstractItem, dcgConfig);
    }

    private static AbstractItem applyConfigToItemValue(AbstractItem abstractItem, DcgConfig dcgConfig) {
        new AbstractItem();
        // Same type dispatch as applyConfigToItemList but for one item. Other types are returned
        // as they are.
        if (abstractItem instanceof VideoItem) {
            abstractItem = applyCountdownToVideo((VideoItem) abstractItem, dcgConfig);
        } else if (abstractItem instanceof ShowItem) {
            ShowItem showItem = (ShowItem) abstractItem;
            abstractItem = showItem.copy(showItem.getLatest() != null ?
                    applyCountdownToVideo(showItem.getLatest(), dcgConfig) : null,
                showItem.getOldestEpisode() != null ? applyCountdownToVideo(
                    showItem.getOldestEpisode(), dcgConfig) : null);
        } else if (abstractItem instanceof VideoListItem) {
            VideoListItem videoListItem = (VideoListItem) abstractItem;
            abstractItem = (videoListItem.getItems() != null) ? videoListItem.copy(
                applyConfigToPanels(videoListItem.getItems().getMembers(), dcgConfig)) : videoListItem;
        }
        return abstractItem;
    }

    private static AbstractItem applyUserDataToItemTree(ProfileManager profileManager,
        AbstractItem abstractItem) {
        new AbstractItem();
        // Both video kinds take the watch progress step; shows and video lists are handled like
        // the list version.
        if (abstractItem instanceof PlayerScreenVideoItem || abstractItem instanceof VideoItem) {
            abstractItem = applyWatchProgress(profileManager, (VideoItem) abstractItem);
        } else if (abstractItem instanceof ShowItem) {
            ShowItem showItem = (ShowItem) abstractItem;
            abstractItem = showItem.copy(showItem.getLatest() != null ?
                    applyWatchProgress(profileManager, showItem.getLatest()) : null,
                showItem.getOldestEpisode() != null ? applyWatchProgress(profileManager,
                    showItem.getOldestEpisode()) : null);
        } else if (abstractItem instanceof VideoListItem) {
            VideoListItem videoListItem = (VideoListItem) abstractItem;
            abstractItem = (videoListItem.getItems() != null) ? videoListItem.copy(
                applyUserDataToPanelList(profileManager,
                    videoListItem.getItems().getMembers())) : videoListItem;
        }
        return abstractItem;
    }

    private static ScreenPanel applyUserDataToPanel(ScreenPanel screenPanel,
        ProfileManager profileManager) {
        return screenPanel.copy(applyUserDataToItemList(profileManager, screenPanel.getItems()));
    }

    private static ScreenPanel applyAuthToPanel(ScreenPanel screenPanel) {
        return screenPanel.copy(applyAuthToItemList(screenPanel.getItems()));
    }

    private static List applyUserDataToPanelList(ProfileManager profileManager,
        List<ScreenPanel> list) {
        ArrayList arrayList =
            new ArrayList();
        // The list is not null-checked; the callers here pass members only after checking that the
        // video list's Items is non-null.
        for (ScreenPanel screenPanel : list) {
            arrayList.add(screenPanel.copy(applyUserDataToItemList(profileManager,
                screenPanel.getItems())));
        }
        return arrayList;
    }

    private static AbstractItem applyUserDataToItem(AbstractItem abstractItem,
        ProfileManager profileManager) {
        return applyUserDataToItemTree(profileManager, abstractItem);
    }

    private static ObservableSource applyUserDataToPanelStream(
        Observable observable) {
        // Same withLatestFrom pairing as the item stream: panels emitted before the profile
        // manager is ready are dropped.
        return observable.withLatestFrom(
            InstanceHelper.getSingleManager(appContext).toObservable(), (screenPanel, profileManager) -> {
                return applyUserDataToPanel((ScreenPanel) screenPanel,
                    (ProfileManager) profileManager);
            });
    }

    private static ObservableSource applyAutoPlayStream(Observable observable) {
        // Screens emitted before the config has loaded are dropped, so the first screen may be
        // lost if the config is slow.
        return observable.withLatestFrom(
            getConfigSingle(appContext).toObservable(), (screen, dcgConfig) -> {
                return applyAutoPlayConfig((AbstractScreen) screen,
                    (DcgConfig) dcgConfig);
            });
    }

    private static ObservableSource attachConfigToPanels(Observable observable) {
        return observable.withLatestFrom(
            getConfigSingle(appContext).toObservable(), (panel, dcgConfig) -> {
                return applyConfigToPanel((ScreenPanel) panel, (DcgConfig) dcgConfig);
            });
    }

    private static ObservableSource attachConfigToItems(Observable observable) {
        return observable.withLatestFrom(
            getConfigSingle(appContext).toObservable(), (item, dcgConfig) -> {
                return applyConfigToItem((AbstractItem) item, (DcgConfig) dcgConfig);
            }).doOnError(error -> logAuthManagerError((Throwable) error));
    }

    private static ObservableSource attachConfigToItemsStream(Observable observable) {
        return observable.withLatestFrom(
            getConfigSingle(appContext).toObservable(), (items, dcgConfig) -> {
                return applyConfigToItems((Items) items, (DcgConfig) dcgConfig);
            }).doOnError(error -> logItemsAuthError((Throwable) error));
    }

    private static List applyAuthToPanelList(List<ScreenPanel> list) {
        ArrayList arrayList =
            new ArrayList();
        // Each panel is copied with its items processed by applyAuthToItemList, so the change
        // reaches every nested video.
        for (ScreenPanel screenPanel : list) {
            arrayList.add(screenPanel.copy(applyAuthToItemList(screenPanel.getItems())));
        }
        return arrayList;
    }

    private static Items applyConfigToItems(Items items, DcgConfig dcgConfig) {
        return applyConfigToItemList(items, dcgConfig);
    }

    private static Items applyAuthToItemList(Items items) {
        ArrayList arrayList =
            new ArrayList();
        for (AbstractItem abstractItem : items.getMembers()) {
            // An exception while reading the auth state keeps the plain video unchanged instead of
            // failing the list. Show and video list branches have no such guard, so their
            // exceptions reach the caller.
            if (abstractItem instanceof VideoItem) {
                VideoItem videoItem = (VideoItem) abstractItem;
                try {
                    arrayList.add(applyAuthToVideo(videoItem));
                } catch (Exception e) {
                    arrayList.add(videoItem);
                }
            } else if (abstractItem instanceof ShowItem) {
                ShowItem showItem = (ShowItem) abstractItem;
                arrayList.add(showItem.copy(showItem.getLatest() != null ?
                        applyAuthToVideo(showItem.getLatest()) : null,
                    showItem.getOldestEpisode() != null ? applyAuthToVideo(
                        showItem.getOldestEpisode()) : null));
            } else if (abstractItem instanceof VideoListItem) {
                VideoListItem videoListItem = (VideoListItem) abstractItem;
                arrayList.add((videoListItem.getItems() != null) ? videoListItem.copy(
                    applyAuthToPanelList(videoListItem.getItems().getMembers()))
                    : videoListItem);
            } else {
                arrayList.add(
                    abstractItem);
            }
        }

        // Each branch adds exactly one entry per member, so the two logged sizes always match; a
        // list of 7 members logs 7 and 7.
        Logger2.appLogger.tag("DetailResumeUpsell").log(
            "Replacing items %s. Origina size = %d, new size = %d",
            items.getRefId(),
            items.getMembers().size(), arrayList.size());

        return items.copy(arrayList);
    }

    // A video that fails to take the auth state is replaced with an empty item.
    private static AbstractItem applyAuthToSingleItemValue(AbstractItem abstractItem) {
        // Built before the type checks so that the catch block has a replacement ready.
        AbstractItem item = new AbstractItem();
        if (abstractItem instanceof VideoItem) {
            VideoItem videoItem = (VideoItem) abstractItem;
            try {
                // Only the plain video branch is guarded; an exception in a show or video list
                // branch escapes and ends the stream with an error.
                abstractItem = applyAuthToVideo(videoItem);
            } catch (Exception e) {
                Logger2.appLogger.logException(e);
                abstractItem = item;
            }
        } else if (abstractItem instanceof ShowItem) {
            ShowItem showItem = (ShowItem) abstractItem;
            abstractItem = showItem.copy(showItem.getLatest() != null ?
                    applyAuthToVideo(showItem.getLatest()) : null,
                showItem.getOldestEpisode() != null ? applyAuthToVideo(
                    showItem.getOldestEpisode()) : null);
        } else if (abstractItem instanceof VideoListItem) {
            VideoListItem videoListItem = (VideoListItem) abstractItem;
            abstractItem = (videoListItem.getItems() != null) ? videoListItem.copy(
                applyAuthToPanelList(videoListItem.getItems().getMembers())) : videoListItem;
        }
        return abstractItem;
    }

    private static ObservableSource applyUserDataToVideos(
        Observable observable) {
        return observable.withLatestFrom(
            InstanceHelper.getSingleManager(appContext).toObservable(), (videoItem, profileManager) -> {
                return applyUserDataToVideo((VideoItem) videoItem,
                    (ProfileManager) profileManager);
            });
    }

    private static ObservableSource applyUserDataToItemsStream(
        Observable observable) {
        return observable.withLatestFrom(
            InstanceHelper.getSingleManager(appContext).toObservable(), (items, profileManager) -> {
                return applyUserDataToItems((Items) items,
                    (ProfileManager) profileManager);
            });
    }

    private static ObservableSource prepareItemStream(Observable observable) {
        // Single items are processed in the order config, user data, auth. The three list
        // preparers below use auth, user data, config, but each step writes different fields, so
        // the order does not change the values stamped.
        return observable.compose(
            configItemsTransformer()).compose(
            userItemTransformer()).compose(
            itemAuthTransformer());
    }

    private static boolean isVideoItem(AbstractItem abstractItem) {
        return abstractItem instanceof VideoItem;
    }

    /**
     * A null panel is returned as null. The member list must be changeable, because expired videos
     * are removed through the iterator.
     */
    private static ScreenPanel removeExpiredVideos(ScreenPanel screenPanel) {
        if (screenPanel != null) {
            Iterator<AbstractItem> it = screenPanel.getItems().getMembers().iterator();
            // Taken once, so every video in the panel is compared with the same moment. A video
            // whose end date is one second in the past is removed, while one ending later is kept.
            Date date = new Date();
            while (it.hasNext()) {
                AbstractItem next = it.next();
                if ((next instanceof VideoItem) && ((VideoItem) next).getEndDate().before(date)) {
                    it.remove();
                }
            }
        }
        return screenPanel;
    }

    private static ObservableSource preparePanelsStream(Observable observable) {
        // Panels get the auth flag, then user watch progress, then the countdown config.
        return observable.compose(
            panelAuthTransformer()).compose(
            panelUserTransformer()).compose(
            configPanelsTransformer());
    }

    private static ObservableSource prepareItemsStream(Observable observable) {
        // Items lists follow the same auth, user data, config order as panels.
        return observable.compose(itemsAuthTransformer()).compose(
            userItemsTransformer()).compose(
            configItemsListTransformer());
    }

    private static ObservableSource prepareVideoStream(Observable observable) {
        // Single videos follow the auth, user data, config order; each step is a withLatestFrom
        // pairing or a map.
        return observable.compose(authVideosTransformer()).compose(
            userVideosTransformer()).compose(
            configVideosTransformer());
    }

    private static SingleSource fetchVideoByUrl(String url,
        NetworkManagerImpl networkManager) {
        // Passed on unchanged; no preparation or expiry filter is applied to this result.
        return networkManager.getEventFromUrl(url);
    }

    public static void clearCachedScreen() {
        // The next getD2cWelcomeScreen call loads from the network again.
        d2cWelcomeScreen = null;
    }

    private static SingleSource fetchItemsById(String itemId,
        NetworkManagerImpl networkManager) {
        // The listing is passed through IdentityItemFunction before it is emitted.
        return networkManager.getEpgListing(itemId).map(new IdentityItemFunction());
    }

    private static Single fetchVideoById(String id) {
        // The fetch runs on the io scheduler. A result that is not a video is filtered out, which
        // leaves the stream empty, so singleOrError fails with NoSuchElementException.
        // onErrorReturn then turns that and any network error into an error video with the
        // requested id, so this Single never fails.
        return getNetworkManagerStream().flatMap(networkManager -> {
            return fetchItemObservable(id, (NetworkManagerImpl) networkManager);
        }).subscribeOn(Schedulers.io()).filter(item -> {
            return isVideoItem((AbstractItem) item);
        }).cast(VideoItem.class).compose(
            prepareVideoTransformer()).singleOrError().onErrorReturn(
            error -> {
                return errorVideoItem(id, (Throwable) error);
            });
    }

    private static SingleSource fetchPanelByUrl(String url,
        NetworkManagerImpl networkManager) {
        return networkManager.getPanel(url);
    }

    public static boolean getAuthenticated() {
        return authenticated;
    }

    public static Single getConfigSingle(Context context) {
        // A new Single is built for each call; each transformer that needs the config subscribes
        // to its own one.
        return ContextPreferencesKt.providePreferenceStore(context).getConfigManager().getConfig();
    }

    public static Observable getItemsStream(String query, String itemId) {
        // Each emitted network manager leads to one listing fetch for itemId.
        return getNetworkManagerStream().flatMapSingle(
            networkManager -> fetchItemsById(itemId, (NetworkManagerImpl) networkManager));
    }

    public static Single getPanelByUrl(String url) {
        // Only an empty or null url gives an error. Every later failure, including network errors,
        // gives the empty panel from emptyPanelOnError, and expired videos are removed before the
        // panel is emitted.
        return TextUtils.isEmpty(url) ? Single.error(
            new DataManagerError("Url cannot be null or empty"))
            : getNetworkManagerStream().flatMapSingle(
                networkManager -> fetchPanelByUrl(url, (NetworkManagerImpl) networkManager)).compose(
                expiredItemFilterTransformer()).subscribeOn(Schedulers.io()).singleOrError().onErrorReturn(
                error -> emptyPanelOnError((Throwable) error));
    }

    public static Single getVideoByUrl(String url) {
        // Unlike the panel and id lookups, errors here reach the subscriber, and the event is
        // returned without auth, user or config steps.
        return TextUtils.isEmpty(url) ? Single.error(
            new DataManagerError("Url cannot be null or empty"))
            : getNetworkManagerStream().flatMapSingle(
                networkManager -> fetchVideoByUrl(url, (NetworkManagerImpl) networkManager))
                .subscribeOn(Schedulers.io()).singleOrError();
    }

    public static Single getVideoById(String id) {
        // Checks the id here so that an empty id fails instead of being turned into an error video
        // by fetchVideoById.
        return TextUtils.isEmpty(id) ? Single.error(
            new DataManagerError("id cannot be null or empty"))
            : fetchVideoById(id);
    }

    public static Observable getVideoEndpointStream(String type, String contentId) {
        // The list fetched from the built endpoint goes through the full items preparation: auth,
        // user data, then config.
        return getNetworkManagerStream().flatMapSingle(
            networkManager -> buildVideoEndpoint(type, contentId, (NetworkManagerImpl) networkManager)).compose(
            prepareItemsTransformer());
    }

    public static void setAuthenticated(boolean enabled) {
        authenticated = enabled;
    }

    private static ObservableSource fetchItemObservable(String query,
        NetworkManagerImpl networkManager) {
        // Converted to an Observable so it can be flat-mapped from the network manager stream.
        return networkManager.getItem3(query).toObservable();
    }

    private static ScreenPanel emptyPanelOnError(Throwable th) {
        // The error is ignored; callers get the shared empty panel.
        return ScreenPanel.Companion.getEmpty();
    }

    // The video endpoint is queried by external id or by id, depending on the id type.
    private static SingleSource buildVideoEndpoint(String type, String contentId,
        NetworkManagerImpl networkManager) {
        // Starts from the screen API's endpoint registered under the name video.
        String endpoint = networkManager.getScreenApi().getEndpoint("video").getEndpoint();
        // Any other type leaves the endpoint without a query. For type dcgid and content id 123,
        // the request goes to the endpoint followed by ?id=123.
        if (type.equals("freewheel")) {
            endpoint = endpoint + "?externalId=" + contentId;
        } else if (type.equals("dcgid")) {
            endpoint = endpoint + "?id=" + contentId;
        }
        return networkManager.getItemsList(endpoint);
    }
}
