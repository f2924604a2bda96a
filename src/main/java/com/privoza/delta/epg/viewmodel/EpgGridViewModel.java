package com.privoza.delta.epg.viewmodel;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.Lifecycle;

import com.privoza.delta.acdcauth.state.AcdcAuthState;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.model.Status;
import com.privoza.delta.common.policies.Policy;
import com.privoza.delta.common.policies.PolicyKt;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.datamanager.repository.live.EpgRepository;
import com.privoza.delta.epg.EpgResult;
import com.privoza.delta.epg.feedprovider.IEpgFeedProvider;
import com.privoza.delta.epg.gridfactory.EpgGridProvider;
import com.privoza.delta.eventhandler.LiveEpgScreenEventHandler;
import com.privoza.delta.modeladaptation.epg.EpgGridItemExtensionsKt;
import com.privoza.delta.modeladaptation.epg.model.EpgConstants;
import app.epg.grid.EpgGridVideoItem;
import com.privoza.delta.modeladaptation.epg.model.EpgRowData;
import com.privoza.delta.modeladaptation.epg.model.Listing;
import com.privoza.delta.modeladaptation.epg.model.Schedule;
import com.privoza.delta.modeladaptation.epg.model.TimingWindow;
import com.privoza.delta.network.model.shared.AbstractScreen;
import com.privoza.delta.network.model.shared.ScreenPanel;
import com.privoza.delta.network.model.shared.item.VideoItem;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Drives the live EPG grid: the time range shown, which pages of schedule are requested as the
 * user scrolls, overrun rows and the time bar position.
 */
public class EpgGridViewModel {
    /*
    * The window represents a section of the schedule, you can see how each window is loaded at the same time
    * when the grid is loaded and more data is requested when the user scrolls horizontally
    * */

    /*
     * TOTAL_HOURS represents the total possible hours that must be rendered at a given time on the grid
     * */
    @VisibleForTesting
    static final int TOTAL_HOURS = 24;
    /**
     * Used whenever the feed reports zero or negative look-ahead hours, so the page and column
     * maths below never divides by zero.
     */
    private static final int DEFAULT_LOOK_AHEAD_HOURS = 3;

    private final IEpgFeedProvider epgFeedProvider;
    @NonNull
    private final DateProvider dateProvider;
    /*
     * timeBarUpdateIntervalSec sets the interval of when the time bar position is updated to a given time
     * */
    private final int timeBarUpdateIntervalSec;
    @NonNull
    private final SchedulerProvider schedulerProvider;

    private int columnsPerWindow;
    private int maxPage;
    /*
    * The loadedWindows is the current number of windows that are loaded
    * */
    private int loadedWindows;
    /*
    * current page is similar to loaded windows but this variable will not increment unless a request is made to the service
    * */
    private int currentPage = 1;
    private Date epgStartTime;
    private Date epgEndTime;
    @NonNull
    private final AuthManager authManager;
    /*
    * The liveRefreshWindowInHours is the number of hours that should be made on a given request to the service API
    * */
    private int liveRefreshWindowInHours;

    private final LiveEpgScreenEventHandler eventHandler;

    @Nullable
    private String currentVideoName = null;

    @Nullable
    private String currentVideoSeriesName = null;

    @Nullable
    private String currentVideoType = null;

    @Nullable
    private String currentId = null;
    /*
    * timeBarUpdateIntervalSec -- The interval we wait to update the time bar on the view along the x axis in seconds
    * */
    @SuppressLint("SimpleDateFormat")
    public EpgGridViewModel(@NonNull final IEpgFeedProvider epgFeedProvider,
                            @NonNull final DateProvider dateProvider,
                            final int timeBarUpdateIntervalSec,
                            final int loadedWindows,
                            @NonNull final SchedulerProvider schedulerProvider,
                            @NonNull final Lifecycle lifecycle,
                            @NonNull final LiveEpgScreenEventHandler eventHandler,
                            @NonNull final AuthManager authManager) {
        this.epgFeedProvider = epgFeedProvider;
        this.dateProvider = dateProvider;
        this.timeBarUpdateIntervalSec = timeBarUpdateIntervalSec;
        this.schedulerProvider = schedulerProvider;
        this.loadedWindows = loadedWindows;
        this.authManager = authManager;
        // The start is rounded down to a timeslot boundary, and until the feed sets a look-ahead
        // the end covers the full TOTAL_HOURS.
        this.epgStartTime = getScheduleStartDate();
        this.epgEndTime = getScheduleEndDate(epgStartTime, TOTAL_HOURS);
        EpgRepository.INSTANCE.startConsumingChannelVisibility();

        this.eventHandler = eventHandler;
        lifecycle.addObserver(eventHandler);

        // Refreshes on a change of provider id or of entitlement status. Loading states are
        // dropped so that a load cycle does not trigger an extra refresh.
        final Policy refreshEpgFeedOnSignInOrUpdatedEntitlements = new Policy() {
            @NotNull
            @Override
            public Disposable apply() {
                return Observable.merge(
                        authManager.getAuthState()
                                .map(AcdcAuthState::getCurrentMvpdProviderId)
                                .distinctUntilChanged(),
                        authManager.getAuthState()
                                .map(AcdcAuthState::getEntitledResourcesStatus)
                                .filter(status -> !(status instanceof Status.Loading))
                                .distinctUntilChanged()
                )
                        .subscribe(o -> refreshLiveFeed(true));
            }
        };

        // The subscription exists only while the lifecycle is started, so sign-in changes made in
        // the background do not request feeds.
        lifecycle.addObserver(PolicyKt.enforceWhileStarted(refreshEpgFeedOnSignInOrUpdatedEntitlements));
    }

    @NonNull
    public Observable<EpgResult<List<ScreenPanel>>> getEpgFeed() {
        return epgFeedProvider.getEpgFeed()
                .flatMap(screen -> {
                    AbstractScreen liveTvScreen = screen.getLiveTvScreen();

                    // Must run before getOverrunPanels, which uses liveRefreshWindowInHours to
                    // size the schedule window.
                    setLiveRefreshWindowInHours(screen.getLookAheadHours());

                    // Null panels are removed before copying, so everything after this point can
                    // assume non-null panels.
                    List<ScreenPanel> filteredPanels = CollectionsKt.filter(
                            liveTvScreen.getPanels().getMembers(),
                            screenPanel -> screenPanel != null
                    );
                    ArrayList<ScreenPanel> panels = new ArrayList<>(filteredPanels);

                    if (!liveTvScreen.hasError()) {
                        // Overrun rows are added only on success. An error result passes the
                        // panels through unchanged, together with the error.
                        return Observable.just(new EpgResult<>(getOverrunPanels(panels)));
                    } else {
                        return Observable.just(new EpgResult<>(panels, liveTvScreen.getError()));
                    }
                });
    }

    private Date getUpcomingDateWindow() {
        Calendar calendar = dateProvider.getCalendar();
        calendar.add(Calendar.HOUR_OF_DAY, 1);
        return calendar.getTime();
    }

    /**
     * This method attempts to make space for any video items that overrun the loadedWindow timing window.
     * Items that overlap the first listing of their panel are copied into their own overrun panel,
     * inserted right after the panel they come from.
     * The video items of each panel are sorted by start time before being checked.
     *
     * @param panels - original panels to check for overrun videos
     */
    private List<ScreenPanel> getOverrunPanels(final List<ScreenPanel> panels) {
        epgStartTime = getScheduleStartDate();
        // Example: 2 loaded windows with a 3 hour look-ahead gives a window of 6 hours from the
        // rounded start.
        epgEndTime = getScheduleEndDate(epgStartTime, loadedWindows * liveRefreshWindowInHours);
        List<ScreenPanel> newPanels = new ArrayList<>(panels);
        final Date currentTime = new Date();
        final Date upcomingDateWindow = getUpcomingDateWindow();
        Date previousEndDate;
        int overrunPanelCounter = 0;
        for (ScreenPanel panel : panels) {
            previousEndDate = null;
            List<VideoItem> videoItems = CollectionsKt.filterIsInstance(panel.getItems().getMembers(), VideoItem.class);
            // Sorting makes previousEndDate the end of the earliest in-window item, so overlap is
            // always checked against the panel's first listing.
            CollectionsKt.sortBy(videoItems, VideoItem::getStartDate);

            for (VideoItem videoItem : videoItems) {
                final Date startTime = videoItem.getStartDate();
                final Date endTime = videoItem.getEndDate();

                if (!isVideoInScheduleWindow(startTime, endTime, epgStartTime, epgEndTime)) {
                    continue;
                }

                if (previousEndDate == null) {
                    previousEndDate = videoItem.getEndDate();
                } else {
                    // A later item becomes an overrun row only if it starts within the next hour,
                    // begins before the first listing ends, and both items are still running now.
                    if ((startTime.before(upcomingDateWindow)
                            && overlapsPreviousListing(previousEndDate, startTime)
                            && endTime.after(currentTime)
                            && previousEndDate.after(currentTime))) {
                        final ScreenPanel overrunPanel = panel.copyAsOverrunPanel(
                                panel.getItems().copy(Collections.singletonList(videoItem)));
                        overrunPanelCounter++;
                        // The counter tracks the insert position in newPanels. Example: with
                        // panels A and B and one overrun for A, it is inserted at index 1, then
                        // the counter becomes 2 so B's overruns go after B.
                        newPanels.add(overrunPanelCounter, overrunPanel);
                    }
                }
            }
            // Steps past the source panel itself, so the next panel's overruns land after it.
            overrunPanelCounter++;
        }
        return newPanels;
    }

    /**
     * Request Schedule, if request fail we send an empty schedule to update the UI with an empty state.
     */
    @NonNull
    public Observable<EpgResult<Schedule>> getSchedule() {
        return getEpgFeed().map(result -> {
            if (result.isSuccess() && result.getData() != null) {
                epgStartTime = getScheduleStartDate();
                epgEndTime = getScheduleEndDate(epgStartTime, loadedWindows * liveRefreshWindowInHours);
                return new EpgResult<>(makeSchedule(new TimingWindow(
                        epgStartTime,
                        epgEndTime),
                        result.getData()
                )
                );
            } else if (result.getData() == null) {
                // A missing result with no data maps to an empty schedule with no error, which the
                // UI shows as an empty state.
                return new EpgResult<>(null, null);
            } else {
                return new EpgResult<>(null, result.getError());
            }
        });
    }


    private void setLiveRefreshWindowInHours(int lookAheadHours) {
        if (lookAheadHours <= 0) {
            lookAheadHours = DEFAULT_LOOK_AHEAD_HOURS;
        }

        liveRefreshWindowInHours = lookAheadHours;
        // Example: a 3 hour look-ahead gives 24 / 3 = 8 pages. A look-ahead over 24 hours gives 0
        // pages, so isLoadMore is never true.
        maxPage = TOTAL_HOURS / liveRefreshWindowInHours;
        // Example: 3 hours = 180 minutes divided by the timeslot length gives the columns per
        // window.
        columnsPerWindow = (int) (TimeUnit.HOURS.toMinutes(liveRefreshWindowInHours) / EpgConstants.TIMESLOT_DURATION_IN_MINUTES);
    }

    private int findCurrentPage(int page) {
        return Math.min(page, maxPage);
    }

    public boolean isWithinWindow(int gridColumnPosition) {
        // True on the last column of each window. Called before the feed has set columnsPerWindow,
        // this divides by zero.
        return (gridColumnPosition + 1) % columnsPerWindow == 0;
    }

    private boolean isLoadMore(final int gridColumnPosition) {
        // Example: with 6 columns per window, column 5 gives (5 + 1) / 6 = window 1.
        final int windowToCheckToLoad = (gridColumnPosition + 1) / columnsPerWindow;

        // More loading is needed only past the windows already loaded and before the last page.
        return windowToCheckToLoad >= loadedWindows && windowToCheckToLoad < maxPage;
    }

    public boolean shouldRefreshEpgFeed(final int gridColumnPosition) {
        /*
         * request more if a load more is require and we are not getting back a smaller page
         */
        int page;
        if (isLoadMore(gridColumnPosition)) {
            // Asks for the window after the one reached, capped at maxPage, and records it as
            // loaded so later scrolls within it do not ask again.
            page = findCurrentPage((gridColumnPosition + 1) / columnsPerWindow + 1);
            loadedWindows = page; // this saves the current number of loaded windows
        } else {
            page = findCurrentPage((gridColumnPosition + 1) / columnsPerWindow);
        }

        // A request is made only when the page actually changes, so repeated scroll callbacks
        // within one window are ignored.
        if (currentPage != page) {
            currentPage = page;
            refreshLiveFeed(true);
            return true;
        }
        return false;
    }

    public void refreshLiveFeed(final boolean requestCurrentFeed) {
        epgFeedProvider.requestRefreshEpg(requestCurrentFeed, currentPage);
    }


    @VisibleForTesting
    Schedule makeSchedule(final TimingWindow window, final List<ScreenPanel> panels) {
        final EpgRowData epgRowData = new EpgRowData(window);
        final EpgGridProvider epgGridProvider = new EpgGridProvider(epgRowData);
        final List<Listing> panelRowData = new ArrayList<>();
        for (final ScreenPanel panel : panels) {
            // Authentication state is read once per panel at build time, so a later sign-in only
            // shows after the schedule is rebuilt.
            panelRowData.addAll(epgGridProvider.createPanelGrids(panel, authManager.isUserAuthenticated()));
        }
        return new Schedule(epgRowData.getTotalRowSpan(), epgRowData.getTimeSlots(), panelRowData);
    }

    private boolean isVideoInScheduleWindow(@NonNull final Date startTime,
                                            @NonNull final Date endTime,
                                            @NonNull final Date epgStartTime,
                                            @NonNull final Date epgEndTime) {
        // Items whose end is not after their start are rejected, and an item is kept if any part
        // of it falls within the window. Both bounds are exclusive.
        return videoEndDateAfterStartDate(startTime, endTime) &&
                endTime.after(epgStartTime) &&
                startTime.before(epgEndTime);
    }

    private boolean videoEndDateAfterStartDate(@NonNull final Date startTime, @NonNull final Date endTime) {
        return endTime.after(startTime);
    }

    private boolean overlapsPreviousListing(@NonNull final Date previousEndTime, @NonNull final Date startTime) {
        return startTime.before(previousEndTime);
    }

    public void liveTvEpgCellTapAnalyticsEvent(final EpgGridVideoItem videoItem) {
        eventHandler.trackWatchEvent(videoItem.getSeriesName(), videoItem.getSecondaryTitle(), EpgGridItemExtensionsKt.isVideoTypeMovie(videoItem));
    }

    /**
     * This represents the x-axis of the grid.
     * The timeline is composed of cells, each one timeslot long.
     * The start date is the current time with seconds and milliseconds cleared and the minutes
     * rounded down to either the full hour or one timeslot past the hour.
     *
     * @return scheduleStartDate
     */
    private Date getScheduleStartDate() {
        Calendar scheduleStartDate = dateProvider.getCalendar();
        scheduleStartDate.set(Calendar.SECOND, 0);
        scheduleStartDate.set(Calendar.MILLISECOND, 0);
        // Example: with a 30 minute timeslot, 10:47 becomes 10:30 and 10:12 becomes 10:00. This
        // only rounds correctly when a timeslot is half an hour or longer.
        if (scheduleStartDate.get(Calendar.MINUTE) >= EpgConstants.TIMESLOT_DURATION_IN_MINUTES) {
            scheduleStartDate.set(Calendar.MINUTE, (int) EpgConstants.TIMESLOT_DURATION_IN_MINUTES);
        } else {
            scheduleStartDate.set(Calendar.MINUTE, 0);
        }

        return scheduleStartDate.getTime();
    }

    /**
     * @param scheduleStartDate This is the value we have set so that the scheduleEndDate can
     *                          be calculated with this value + the length to render when a Epg View is visible
     * @param epgLengthInHours  This is the number of hours the epg should render
     * @return scheduleEndDate
     */
    private Date getScheduleEndDate(final Date scheduleStartDate, final int epgLengthInHours) {
        Calendar scheduleEndDate = dateProvider.getCalendar();
        scheduleEndDate.setTime(scheduleStartDate);
        // Adds whole hours to the rounded start. The caller passes loadedWindows times the
        // look-ahead, or TOTAL_HOURS at construction.
        scheduleEndDate.add(Calendar.HOUR, epgLengthInHours);

        return scheduleEndDate.getTime();
    }

    public Observable<Float> getTimeBarPosition() {
        // startWith emits a position immediately, so the bar does not wait a whole interval after
        // the first subscription.
        return Observable.interval(timeBarUpdateIntervalSec, TimeUnit.SECONDS, schedulerProvider.io())
                .startWith(0L)
                .map(tick -> {
                    if (epgStartTime != null && epgEndTime != null) {
                        // Gives the fraction of the window that has elapsed. It is below 0 or
                        // above 1 when the current time falls outside the window, and callers get
                        // the value unclamped.
                        return ((float) (dateProvider.getCurrentTimeMillis() - epgStartTime.getTime()) / (epgEndTime.getTime() - epgStartTime.getTime()));
                    }
                    return 0f;
                });
    }

    public Subject<Set<String>> getChannelVisibilityConsumer() {
        return EpgRepository.INSTANCE.getChannelVisibilityConsumerSubject();
    }

    /**
     * Pairs with the startConsumingChannelVisibility call in the constructor. The repository is
     * shared by the whole app, so skipping this leaves it consuming.
     */
    public void tearDown() {
        EpgRepository.INSTANCE.stopConsumingChannelVisibility();
    }

    public void setCurrentVideoData(@Nullable String currentVideoName,
                                    @Nullable String currentVideoSeriesName,
                                    @Nullable String currentVideoType,
                                    @Nullable String currentId) {
        this.currentVideoName = currentVideoName;
        this.currentVideoSeriesName = currentVideoSeriesName;
        this.currentVideoType = currentVideoType;
        this.currentId = currentId;
    }

    @Nullable
    public String getCurrentVideoName() {
        return currentVideoName;
    }

    @Nullable
    public String getCurrentVideoSeriesName() {
        return currentVideoSeriesName;
    }

    @Nullable
    public String getCurrentVideoType() {
        return currentVideoType;
    }

    @Nullable
    public String getCurrentId() {
        return currentId;
    }
}
