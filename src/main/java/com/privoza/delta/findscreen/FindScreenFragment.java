/*
 * Hosts a browse screen of tabbed panels in a ViewPager, with a search field above it. onCreate
 * injects dependencies, creates the disposable container and, through the subclass, the pager
 * adapter, then asks the data manager for a feed refresh. Results come back through
 * updateFindsScreenResults or updateFailureFindScreenResults, which fill the adapter and apply any
 * pending deep-link panel. Show and hide signals pass through a debounced subject into
 * onUserVisibleHint, which starts an interval refresh whose period comes from the config. Search
 * listeners are attached in onResume and removed in onPause; they push query events into an
 * activity-scoped SearchVideosViewModel, whose state stream drives the search view's loading
 * indicator.
 */
package com.privoza.delta.findscreen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.collection.LongSparseArray;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.viewpager.widget.ViewPager;

import com.privoza.delta.analytics.metrics.error.ErrorMetricsData;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.analytics.metrics.optimizely.ABHelper;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.collectionscreen.SearchQueryEvent;
import com.privoza.delta.collectionscreen.SearchVideosViewModel;
import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.scheduler.AppSchedulerProvider;
import com.privoza.delta.common.util.DisposableKt;
import com.privoza.delta.common.util.SystemUtils;
import com.privoza.delta.commonuilib.FragmentUtils;
import com.privoza.delta.commonuilib.extension.CommonScreenUtilsKt;
import com.privoza.delta.commonuilib.extension.LiveDataKt;
import com.privoza.delta.commonuilib.fragment.FragmentBackStackParent;
import com.privoza.delta.commonuilib.fragment.HasBackStack;
import com.privoza.delta.commonuilib.helper.CollectionUtils;
import com.privoza.delta.configuration.models.DcgConfig;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.d2c.NavigationVisibilityInterface;
import com.privoza.delta.datamanager.DataManager;
import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.eventhandler.FindScreenEventHandler;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.findscreen.screen.FindScreen;
import com.privoza.delta.fragment.BaseFragment;
import com.privoza.delta.inject.ApplicationComponentKt;
import com.privoza.delta.main.KeyboardEvent;
import com.privoza.delta.main.MainViewModel;
import com.privoza.delta.main.NavBarVisibilityCallback;
import com.privoza.delta.network.NetworkManager;
import com.privoza.delta.network.model.shared.CustomView;
import com.privoza.delta.network.model.shared.ScreenPanel;
import com.privoza.delta.offlinevideo.OfflineVideoRepository;
import com.privoza.delta.utilities.AnalyticPageViewStateHelper;
import com.privoza.delta.utilities.deeplink.FindDeepLink;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.squareup.otto.Bus;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Abstract base for the find screen; getInstance always builds the FindScreen subclass, which must
 * supply the adapter, nav controller and search-focus persistence. Back-stack calls go to a
 * FragmentBackStackParent delegate, and the category sheet reports choices through
 * onCategorySelected.
 */
public abstract class FindScreenFragment extends BaseFragment implements HasBackStack, CategorySelectionFragment.OnCategorySelectedListener {

    /**
     * Debounce window for visibility signals, so rapid hidden/visible flips collapse into the last
     * value before onUserVisibleHint runs.
     */
    private static final long USER_VISIBILITY_HINT_TIMEOUT = 300;    // milliseconds
    private static final String TAG = FindScreenFragment.class.getSimpleName();

    /**
     * Wait after switching to a deep-linked panel before its custom view is applied and the
     * pending target fields are reset.
     */
    private static final long REFRESH_SCREEN_DELAY = 100L;

    @Inject public DataManager dataManager;
    @Inject public ErrorMetricsEvent errorMetricsEvent;

    @Inject Bus bus;
    @Inject DateProvider dateProvider;
    @Inject Gson gson;
    @Inject StringProvider stringProvider;
    /**
     * Handed unresolved to the search view model factory, which decides when to subscribe to it.
     */
    @Inject Single<NetworkManager> networkManager;
    @Inject ABHelper abHelper;
    @Inject FindScreenEventHandler findScreenEventHandler;
    @Inject DcgConfigRepository dcgConfigRepository;
    @Inject FeatureFlagReader featureFlagReader;
    @Inject TelemetryProvider telemetryProvider;

    /**
     * Obtained in onCreate and read by isOfflineMode to check whether offline videos are
     * available.
     */
    @NonNull
    private OfflineVideoRepository offlineVideoRepo;

    /**
     * Set when a feed load fails; the next forced refresh sees it, runs resubscribeToFindScreen
     * first and then clears it.
     */
    private boolean errorRefreshing = false;
    /**
     * Epoch millis of the last expiry check, zero until the first one; written on an io thread by
     * hasContentExpired.
     */
    private long previousRefreshTime;
    /**
     * Panel to select, with customFindView below, once feed results arrive; set by a deep link or
     * updateCurrentItem and reset to empty after being applied.
     */
    private String panelId;
    private String customFindView;

    /**
     * Argument key for the FindDeepLink parcelable written by getInstanceArgs and read in
     * onCreate.
     */
    private static final String KEY_DEEPLINK_CONFIGURATION = "KEY_DEEPLINK_CONFIG";
    private static final String KEY_SEARCH_FOCUS = "KEY_SEARCH_FOCUS";
    /**
     * Key under which onCreate looks for saved per-panel current views to restore into the
     * adapter.
     */
    private static final String KEY_CUSTOM_VIEWS = "KEY_CUSTOM_VIEWS";

    private View tabsContainer;
    private LoadingSearchView searchView;
    /**
     * Host activity when it implements SearchActionCallback, otherwise null; cleared in onDetach,
     * so every use checks for null.
     */
    private SearchActionCallback searchActionCallback;
    private ViewPager mViewPager;
    private TabLayout tabLayout;
    private CompositeDisposable compositeDisposable;
    // Section adapter creation is deferred to the sub-classes
    protected SectionsPagerAdapter mSectionsPagerAdapter;
    private Disposable mIntervalRefreshDisposable;
    private MainViewModel mainViewModel;
    private ImageView cancelImage;
    /**
     * Deep link read from the arguments in onCreate; consumed and nulled by the first non-empty
     * result list, so it applies only once.
     */
    private FindDeepLink pendingDeepLink;
    /**
     * Raw visibility signals from setUserVisibleHint, onStart and onHiddenChanged; only the
     * debounced stream in subscribeUserVisibleHint acts on them.
     */
    private final PublishSubject<Boolean> userVisibleHintPublishSubject = PublishSubject.create();
    private final HasBackStack backStackParent = new FragmentBackStackParent(this);
    protected SearchVideosViewModel searchVideosViewModel;
    /**
     * Empty attribute map sent with the screen telemetry record.
     */
    private final Map<String, Object> attributes = Collections.emptyMap();

    public FindScreenFragment() {
        // Required empty public constructor
    }

    public static FindScreenFragment getInstance(Bundle args) {
        FindScreenFragment findScreenFragment = new FindScreen();
        findScreenFragment.setArguments(args);
        return findScreenFragment;
    }

    /**
     * A null deep link yields an empty bundle, so onCreate leaves pendingDeepLink null and no
     * panel is preselected.
     */
    public static Bundle getInstanceArgs(@Nullable FindDeepLink deepLinkConfig){
        Bundle bundle = new Bundle();
        if(deepLinkConfig!=null){
            bundle.putParcelable(KEY_DEEPLINK_CONFIGURATION, deepLinkConfig);
        }
        return bundle;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_find_screen, container, false);
        // The {@link ViewPager} that will host the section contents.
        mViewPager = rootView.findViewById(R.id.container);
        tabLayout = rootView.findViewById(R.id.tabs);
        searchView = rootView.findViewById(R.id.searchview);
        tabsContainer = rootView.findViewById(R.id.tabsContainer);
        // Records a verbose-level screen view named "Search" each time the view is created.
        telemetryProvider.recordScreen(com.valroto.android.velsavio.telemetry.enums.Enum.VelsaVioVerbosity.VERBOSE, "Search", attributes);
        // Both view models are scoped to the activity, so other fragments of the same activity get
        // these same instances; with no activity both stay null.
        if (getActivity() != null) {
            mainViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
            searchVideosViewModel = new ViewModelProvider(requireActivity(), new SearchVideosViewModel.Factory(abHelper, networkManager, dcgConfigRepository, stringProvider, gson, featureFlagReader)).get(SearchVideosViewModel.class);
        }
        // Takes over the SearchView close button: it clears the text without submitting and
        // publishes an empty query. When the field is not focused it also closes the results;
        // while focused the results stay so the user can keep typing.
        cancelImage = searchView.findViewById(androidx.appcompat.R.id.search_close_btn);
        cancelImage.setOnClickListener(view -> {
            searchView.setQuery(SearchQueryEvent.EMPTY.getSearchText(), false);
            searchVideosViewModel.setSearchQueryEvent(SearchQueryEvent.EMPTY);
            if (!searchView.hasFocus()) {
                closeSearchResults();
            }
        });
        return rootView;
    }

    /**
     * Pops the search-result fragments off the delegate back stack, then brings back the tabs and
     * pager, which also blanks the query.
     */
    private void closeSearchResults() {
        backStackParent.clearBackStack();
        showBrowse();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Relies on initSectionAdapter having set mSectionsPagerAdapter during onCreate; it
        // receives the subclass nav controller before being attached to the pager.
        mSectionsPagerAdapter.setNavController(getNavController());
        mViewPager.setAdapter(mSectionsPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Timber.tag(TAG).d("adapter position : %d", position);
            }

            @Override
            public void onPageSelected(int position) {
                // The previous index must be read before setSelectedPosition overwrites it, or
                // only the new tab's title would be refreshed.
                int selectedPosition = mSectionsPagerAdapter.selectedPosition;
                mSectionsPagerAdapter.setSelectedPosition(position);
                // Refresh the titles of the previously and newly selected tabs
                updateTabText(selectedPosition);
                updateTabText(position);

                trackScreenSectionContent();
                findScreenEventHandler.onSectionContentSelected(mSectionsPagerAdapter, mViewPager);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Do nothing here
            }
        });
        // Builds the tabs from the adapter's page titles and keeps tab selection and pager page in
        // step.
        tabLayout.setupWithViewPager(mViewPager);

        // Wraps tab reselection into a stream; only reselect emits, carrying the tab position. The
        // 300 ms debounce turns a burst of taps into one category sheet, e.g. taps at 0, 100 and
        // 250 ms give a single emission at 550 ms.
        compositeDisposable.add(Observable.<Integer>create(emitter ->
                tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) { /* Nothing special */ }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) { /* Nothing special */ }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                        emitter.onNext(tab.getPosition());
                    }
                }))
                .compose(bindToLifecycle())
                .debounce(300, TimeUnit.MILLISECONDS)
                .subscribe(this::openCategorySheet, e -> Timber.tag(TAG).e(e, "there was an error re-selecting the tab")));
        // Restores search mode if the subclass reports the search view had focus, as last stored
        // through saveSearchViewFocus.
        if (isSearchViewIsInFocus()) {
            hideBrowse();
            searchView.requestFocus();
        }
        if (mainViewModel != null) {
            // Bound to the view lifecycle, so keyboard events stop arriving once the view is
            // destroyed.
            mainViewModel.getKeyboardEvent().observe(getViewLifecycleOwner(), this::onKeyboardEventObserved);
        }
        if (searchVideosViewModel != null) {
            // Each non-empty query switches the loading state on; each state emission sets the
            // indicator on the main thread.
            compositeDisposable.addAll(
                    searchVideosViewModel.getSearchQueryChanges()
                            .compose(bindToLifecycle())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(searchQuery -> searchVideosViewModel.updateLoadingState(!TextUtils.isEmpty(searchQuery)))
                            .subscribe(),
                    searchVideosViewModel.getState()
                            .compose(bindToLifecycle())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(state -> {
                                // Loading uses its own flag with TRUE as the second argument;
                                // Typing turns loading off and passes the focus flag; any other
                                // state passes false for both.
                                if (state instanceof SearchVideosViewModel.State.Loading) {
                                    boolean isLoading = ((SearchVideosViewModel.State.Loading) state).isLoading();
                                    searchView.setLoadingIndicator(isLoading, Boolean.TRUE);
                                } else if (state instanceof SearchVideosViewModel.State.Typing) {
                                    boolean hasFocus = ((SearchVideosViewModel.State.Typing) state).getHasFocus();
                                    searchView.setLoadingIndicator(false, hasFocus);
                                } else {
                                    searchView.setLoadingIndicator(false, Boolean.FALSE);
                                }
                            }, error -> {
                                // By Rx rules this stream ends after an error, so the error is
                                // handed to the view model and logged and no later states are
                                // shown.
                                searchVideosViewModel.onError(error);
                                Timber.e(error, "Error in getting search query state.");
                            })
                    );
        }
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * A show request acts only when a fragment tagged "FindScreenFragment" is found in the
     * activity's manager and is added and visible; a hide request hides the keyboard and makes the
     * search view unfocusable.
     */
    private void onKeyboardEventObserved(@Nullable KeyboardEvent keyboardEvent) {
        if (keyboardEvent instanceof KeyboardEvent.ShowKeyboard) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                Fragment findScreenFragment = activity.getSupportFragmentManager().findFragmentByTag("FindScreenFragment");
                if (findScreenFragment != null && findScreenFragment.isAdded() && findScreenFragment.isVisible()) {
                    CommonScreenUtilsKt.showSoftKeyBoard(getContext());
                    searchView.setFocusable(true);
                    searchView.requestFocus();
                }
            }
        } else if (keyboardEvent instanceof KeyboardEvent.HideKeyboard) {
            CommonScreenUtilsKt.hideSoftKeyBoard(getContext(), searchView);
            clearSearchViewFocus();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Attaching fails at once with a NullPointerException carrying this message when no parent
        // implements NavBarVisibilityCallback.
        Objects.requireNonNull(FragmentUtils.getParent(this, NavBarVisibilityCallback.class), context.toString()
                + " must implement NavBarVisibilityCallback");
        if (getActivity() instanceof SearchActionCallback) {
            searchActionCallback = (SearchActionCallback) getActivity();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        searchActionCallback = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Re-reads the title from the adapter; a position with no tab gives null and is skipped.
     */
    private void updateTabText(int position) {
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab != null) {
            tab.setText((mSectionsPagerAdapter.getPageTitle(position)));
        }
    }

    /**
     * Returns the panel type of the selected tab's panel, or null when the adapter has no panel at
     * that position.
     */
    public String getCurrentCategory() {
        int position = tabLayout.getSelectedTabPosition();
        String category = null;
        if (tabLayout != null) {
            ScreenPanel panel = mSectionsPagerAdapter.getScreenPanel(position);
            if (mSectionsPagerAdapter != null && panel != null) {
                category = panel.getPanelType();
            }
        }
        return category;
    }

    /**
     * Returns the name of the custom view currently chosen for the selected tab, or null when
     * there is none.
     */
    public String getCurrentCategoryFilter() {
        int position = tabLayout.getSelectedTabPosition();
        String filter = null;
        if (tabLayout != null && mSectionsPagerAdapter != null && mSectionsPagerAdapter.getCurrentView(position) != null) {
            filter = mSectionsPagerAdapter.getCurrentView(position).getName();
        }
        return filter;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only feeds the debounced subject; the data manager and refresh interval react after the
        // debounce window.
        userVisibleHintPublishSubject.onNext(isVisibleToUser);
    }

    @Override
    public void refresh() {
        refreshFindScreen(true);
    }

    /**
     * Opens the category sheet only when the panel has custom views and the tab position is below
     * their count. With three views, position 2 opens it and position 3 does not. The chosen name
     * returns through onCategorySelected.
     */
    private void openCategorySheet(int position) {
        ScreenPanel screenPanel = mSectionsPagerAdapter.getScreenPanel(position);
        boolean shouldShow = screenPanel != null
                && !CollectionUtils.isCollectionEmpty(screenPanel.getCustomViews())
                && position < screenPanel.getCustomViews().size();
        if (shouldShow) {
            CustomView customView = mSectionsPagerAdapter.getCurrentView(position);
            CategorySelectionFragment.newInstance(screenPanel.getCustomViews(), customView.getName())
                    .show(getChildFragmentManager(), "CATEGORIES");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection and the disposable container must come first, since subscribeUserVisibleHint
        // adds to compositeDisposable and later steps use injected fields.
        ApplicationComponentKt.getAppComponent(requireContext()).inject(this);
        compositeDisposable = new CompositeDisposable();
        subscribeUserVisibleHint();
        offlineVideoRepo = OfflineVideoRepository.Companion.get();

        // The subclass creates mSectionsPagerAdapter here; it must exist before saved views are
        // restored below and before onViewCreated.
        initSectionAdapter();

        // Restores the per-panel chosen custom views saved under KEY_CUSTOM_VIEWS.
        if (savedInstanceState != null) {
            LongSparseArray currentViews = savedInstanceState.getParcelable(KEY_CUSTOM_VIEWS);
            if (currentViews != null) {
                mSectionsPagerAdapter.setCurrentViews(currentViews);
            }
        }
        // Registered on the event bus for the fragment's whole life; onDestroy unregisters.
        bus.register(this);

        if ((getArguments() != null)) {
            pendingDeepLink = getArguments().getParcelable(KEY_DEEPLINK_CONFIGURATION);
        }

        // Initial non-forced refresh, skipped only in offline mode.
        if (!isOfflineMode()) {
            refreshFindScreen(false);
        }

        super.onCreate(savedInstanceState);
    }

    /**
     * Offline means no network and offline videos available; with no network and no offline videos
     * the code still counts as online and keeps requesting refreshes.
     */
    private boolean isOfflineMode() {
        return !SystemUtils.isNetworkAvailable(requireActivity()) && LiveDataKt.booleanValue(offlineVideoRepo.isAvailable());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Timber.d("onHiddenChanged() called with: hidden = [" + hidden + "]");
        if (!hidden) {
            refreshFindScreen(false);
            userVisibleHintPublishSubject.onNext(true);
        } else {
            userVisibleHintPublishSubject.onNext(false);
            DisposableKt.dispose(mIntervalRefreshDisposable);
        }
    }

    /**
     * Synchronized on the instance, so the error flag is read and cleared by one caller at a time.
     * A forced call after a failure resubscribes first; the data request itself is still skipped
     * offline.
     */
    synchronized public void refreshFindScreen(boolean forced) {
        if (forced && errorRefreshing) {
            resubscribeToFindScreen();
            errorRefreshing = false;
        }
        if (!isOfflineMode()) {
            dataManager.requestFindScreenRefresh(forced);
        }
    }

    /**
     * Does not fetch anything; when online and the adapter has no pages it only switches the
     * search view model into loading.
     */
    private void resubscribeToFindScreen() {
        if (isOfflineMode()) {
            return;
        }
        if (mSectionsPagerAdapter.getCount() == 0) {
            searchVideosViewModel.updateLoadingState(true);
        }
    }

    /**
     * Unknown-host and timeout errors are recorded with the network message and shown in a dialog
     * that can only be closed with its button; any other error is only recorded. Both paths are
     * skipped when no activity is attached, but the error flag is always set.
     */
    public void updateFailureFindScreenResults(Throwable error) {
        searchVideosViewModel.onError(error);
        errorRefreshing = true;
        Timber.e(error, "An error occurred while getting the find feed");
        if (getActivity() != null) {
            if (error instanceof UnknownHostException || error instanceof SocketTimeoutException) {
                ErrorMetricsData errorMetricsData = new ErrorMetricsData(error, "Search", getString(R.string.network_error_message));
                errorMetricsEvent.recordHandledException(errorMetricsData);
                new AlertDialog.Builder(getActivity())
                        .setTitle(stringProvider.getString(R.string.connectionError_serverTitle))
                        .setMessage(stringProvider.getString(R.string.connectionError_serverMessage))
                        .setCancelable(false)
                        .setPositiveButton(R.string.network_error_dialog_ok, (dialog, which) -> dialog.dismiss())
                        .create()
                        .show();
            } else {
                ErrorMetricsData errorMetricsData = new ErrorMetricsData(error, "Search");
                errorMetricsEvent.recordHandledException(errorMetricsData);
            }
        }
    }

    /**
     * A non-empty list replaces the adapter's panels; an empty or null list keeps the old panels
     * and shows a generic error toast.
     */
    public void updateFindsScreenResults(List<ScreenPanel> searchResults) {
        searchVideosViewModel.onSuccess();
        if (CollectionUtils.isCollectionNotEmpty(searchResults)) {
            mSectionsPagerAdapter.setScreen(searchResults);

            if (pendingDeepLink != null) {
                // Resolves the deep link once: an explicit panel id wins, else a headline match,
                // else an empty id, which selects nothing.
                panelId = getPanelIdForDeepLink(pendingDeepLink, searchResults);
                customFindView = pendingDeepLink.getCustomFindView();
                pendingDeepLink = null;
            }

            // Switches to the target page now and applies its custom view after
            // REFRESH_SCREEN_DELAY; because the fields are then blanked, later refreshes do not
            // jump back to this panel.
            if (!TextUtils.isEmpty(panelId)) {
                int position = mSectionsPagerAdapter.getPosition(panelId);
                mViewPager.setCurrentItem(position);
                mViewPager.postDelayed(() -> {
                    if (!TextUtils.isEmpty(customFindView)) {
                        mSectionsPagerAdapter.setCurrentView(position, customFindView);
                        updateTabText(position);
                    }
                    panelId = "";                       //Returning the values to blank after updating the section
                    customFindView = "";
                }, REFRESH_SCREEN_DELAY);
                trackScreenSectionContent();
            }
            // Runs on every non-empty load, whether or not a panel was preselected.
            findScreenEventHandler.onSectionContentLoaded(mSectionsPagerAdapter, mViewPager);
        } else {
            if (getActivity() != null) {
                Timber.e("Downloaded empty find feed");
                Toast.makeText(getActivity(), stringProvider.getString(R.string.msg_error_generic), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pushes the current shown state so a start always produces a visibility signal after the
        // debounce.
        setUserVisibleHint(!isHidden());
    }

    @Override
    public void onResume() {
        super.onResume();
        resubscribeToFindScreen();
        // Listeners live only between onResume and onPause, so a paused screen sends no query or
        // focus events.
        addSearchViewListeners();
    }

    public void clearSearchViewFocus() {
        // Making the view unfocusable first stops it from taking focus straight back after
        // clearFocus; the show-keyboard path makes it focusable again.
        searchView.setFocusable(false);
        searchView.clearFocus();
    }

    @Override
    public void onPause() {
        super.onPause();
        removeSearchViewListeners();
    }

    /**
     * Hides the tabs and pager; does nothing before the view is created.
     */
    public void hideBrowse() {
        if (tabsContainer != null && mViewPager != null) {
            tabsContainer.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
        }
    }

    /**
     * Also blanks the query without submitting it, which publishes an empty query through the
     * change listener when it is attached.
     */
    public void showBrowse() {
        if (tabsContainer != null && mViewPager != null) {
            searchView.setQuery("", false);
            tabsContainer.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Applies the chosen custom view to the page currently shown and refreshes that tab's title.
     */
    @Override
    public void onCategorySelected(String toShow) {
        mSectionsPagerAdapter.setCurrentView(mViewPager.getCurrentItem(), toShow);
        updateTabText(mViewPager.getCurrentItem());
    }

    @Override
    public void onDestroy() {
        // Unregisters from the bus, stops the interval and disposes every subscription, including
        // the visibility stream started in onCreate.
        bus.unregister(this);
        DisposableKt.dispose(mIntervalRefreshDisposable);
        compositeDisposable.dispose();
        super.onDestroy();
    }

    private void addSearchViewListeners() {
        // Gaining focus notifies the view model, the host activity and the event handler, and on
        // tablets sets the close icon alpha to 205 of 255. Losing focus with an empty query closes
        // the results when the activity implements NavigationVisibilityInterface. Every change is
        // reported to onTextChanged.
        searchView.setOnQueryTextFocusChangeListener((view, hasFocus) -> {
            saveSearchViewFocus(hasFocus);
            if (hasFocus) {
                mainViewModel.setSearchViewFocusableEvent(true);
                if (searchActionCallback != null) {
                    searchActionCallback.onSearchingRequested();
                }
                findScreenEventHandler.onSearchSectionFocused();
                if (getResources().getBoolean(R.bool.isTablet)) {
                    cancelImage.setImageAlpha(205);
                }
            } else {
                mainViewModel.setSearchViewFocusableEvent(false);
                if (getActivity() instanceof NavigationVisibilityInterface && TextUtils.isEmpty(searchView.getQuery())) {
                    closeSearchResults();
                }
            }
            searchVideosViewModel.onTextChanged(hasFocus);
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A non-empty submit sends a query event flagged true, drops focus and returns
                // true to mark it handled; an empty submit returns false.
                if (!TextUtils.isEmpty(query)) {
                    searchVideosViewModel.setSearchQueryEvent(new SearchQueryEvent(query, true));
                    clearSearchViewFocus();
                    return true;
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each non-empty edit sends a query event flagged false; clearing the text sends
                // SearchQueryEvent.EMPTY.
                if (!TextUtils.isEmpty(newText)) {
                    searchVideosViewModel.setSearchQueryEvent(new SearchQueryEvent(newText, false));
                    return false;
                }
                searchVideosViewModel.setSearchQueryEvent(SearchQueryEvent.EMPTY);
                return true;
            }
        });
    }

    private void removeSearchViewListeners() {
        searchView.setOnQueryTextFocusChangeListener(null);
        searchView.setOnQueryTextListener(null);
    }

    /**
     * Stores the target panel and custom view; they are applied on the next call to
     * updateFindsScreenResults, while resubscribeToFindScreen only shows loading if the adapter is
     * empty.
     */
    public void updateCurrentItem(String pannelId, String customFindView) {
        this.panelId = pannelId;
        this.customFindView = customFindView;
        resubscribeToFindScreen();
    }

    /**
     * The headline match ignores case and returns the first matching panel's id; when neither id
     * nor headline gives a match the result is an empty string.
     */
    private String getPanelIdForDeepLink(@NonNull FindDeepLink findDeeplink, List<ScreenPanel> searchResults){
        if(!TextUtils.isEmpty(findDeeplink.getPanelId())){
            return findDeeplink.getPanelId();
        } else if(!TextUtils.isEmpty(findDeeplink.getPanelHeadline())){
            for(ScreenPanel screenPanel : searchResults){
                if(findDeeplink.getPanelHeadline().equalsIgnoreCase(screenPanel.getHeadline())){
                    return screenPanel.getId();
                }
            }
        }
        return "";
    }

    /**
     * Only a FindSectionFragment page is scrolled; other page types and an empty adapter are left
     * alone.
     */
    public void scrollToTop() {
        if (mSectionsPagerAdapter.getCount() > 0) {
            Fragment currentFragment = mSectionsPagerAdapter.getItemAt(mViewPager.getCurrentItem());
            if (currentFragment instanceof FindSectionFragment) {
                ((FindSectionFragment) currentFragment).scrollToPosition(0);
            }
        }
    }

    private void onFindFragmentDisplay() {
        findScreenEventHandler.onFindScreenDisplayed(mSectionsPagerAdapter, mViewPager);
        trackScreenSectionContent();
    }

    /**
     * Reports the current page title as the browse filter state; a null title is reported as an
     * empty string.
     */
    private void trackScreenSectionContent() {
        if (mSectionsPagerAdapter != null && mViewPager != null && mSectionsPagerAdapter.getCount() > 0) {
            CharSequence sectionName = mSectionsPagerAdapter.getPageTitle(mViewPager.getCurrentItem());
            String fullState = sectionName == null ? "" : sectionName.toString();
            AnalyticPageViewStateHelper.trackFindBrowseFilterPageState(getContext(), fullState);
        }
    }

    /**
     * Disposes any earlier interval first, so only one runs. The config's find minutes set the
     * period, and the first tick fires at once. Each tick passes only if hasContentExpired says
     * so, then refreshes on the main thread only while visible. With 15 minutes, shown again 2
     * minutes after the last check, the immediate tick finds 2 < 15 and does not refresh.
     */
    private void startRefreshInterval() {
        DisposableKt.dispose(mIntervalRefreshDisposable);

        mIntervalRefreshDisposable = dcgConfigRepository
                .getConfig()
                .subscribeOn(Schedulers.io())
                .map(DcgConfig::getRefreshScreenInMinutes)
                .map(refreshScreenInMinutes -> refreshScreenInMinutes.getFind())
                .toObservable()
                .flatMap(minute -> Observable.interval(0, minute, TimeUnit.MINUTES)
                        .observeOn(Schedulers.io())
                        .filter(tick -> hasContentExpired(minute)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        aLong -> {
                            boolean isCurrentlyVisible = isCurrentlyVisible();
                            Timber.tag(TAG).d("Refreshing find on an interval for the for index %d. isCurrentlyVisible=%b", aLong, isCurrentlyVisible);
                            if(isCurrentlyVisible){
                                refreshFindScreen(true);
                            }
                        },
                        throwable -> Timber.tag(TAG).e(throwable, "There was an error refreshing find on an interval")
                );
    }

    @WorkerThread
    private boolean hasContentExpired(long refreshScreenInMinutes) {
        long currentTimeMillis = dateProvider.getCurrentTimeMillis();
        // On the first call previousRefreshTime is still zero: nothing has been refreshed yet, so
        // the content counts as expired and this first tick loads the feed.
        long timeDifference = currentTimeMillis - (previousRefreshTime == 0 ? currentTimeMillis : previousRefreshTime);
        // Integer division floors the elapsed time, so 14 min 59 s counts as 14 and is not yet
        // expired against 15.
        timeDifference = timeDifference / 1000 / 60;
        Timber.tag(TAG).d("Last refreshed find feed %d minutes ago. Refresh Screen In Minutes is %d.", timeDifference, refreshScreenInMinutes);
        boolean hasExpired = previousRefreshTime == 0 || timeDifference >= refreshScreenInMinutes;
        Timber.tag(TAG).d("Has content expired: " + hasExpired);
        // Overwritten on every check whether or not it expired, so the elapsed time is measured
        // from the last check, not the last refresh.
        previousRefreshTime = currentTimeMillis;
        return hasExpired;
    }

    private boolean isCurrentlyVisible() {
        // True only when the visible hint is set, the fragment is not hidden and it is attached.
        return getUserVisibleHint() && !isHidden() && isAdded();
    }

    private void subscribeUserVisibleHint() {
        // Debounces visibility signals and delivers the last one on the UI scheduler; onStart and
        // onHiddenChanged firing within 300 ms yield one call.
        compositeDisposable.add(userVisibleHintPublishSubject
                .debounce(USER_VISIBILITY_HINT_TIMEOUT, TimeUnit.MILLISECONDS)
                .observeOn(AppSchedulerProvider.INSTANCE.ui())
                .subscribe(
                        this::onUserVisibleHint,
                        throwable -> Timber.e(throwable, "onUserVisibleHint() cannot be triggered!")
                )
        );
    }

    private void onUserVisibleHint(boolean isVisible) {
        // On becoming visible the data manager is told, display tracking runs, loading may show,
        // the interval starts and the pre-auth check is scheduled. Hiding only cancels that check;
        // onHiddenChanged and onDestroy stop the interval.
        dataManager.setFindScreenVisible(isVisible);
        if (isVisible) {
            onFindFragmentDisplay();
            resubscribeToFindScreen();
            startRefreshInterval();
            schedulePreAuthEntitlementCheck();
        } else {
            cancelPreAuthEntitlementCheck();
        }
    }

    /**
     * Passed to the adapter in onViewCreated before the adapter is attached to the pager.
     */
    protected abstract NavController getNavController();

    /**
     * The base does nothing, so subclasses must assign mSectionsPagerAdapter here; onCreate calls
     * it before restoring saved views.
     */
    protected void initSectionAdapter() {

    }

    /**
     * Called on every search focus change so the subclass can keep the focus state that
     * isSearchViewIsInFocus later reports.
     */
    protected abstract void saveSearchViewFocus(boolean hasFocus);

    /**
     * Read in onViewCreated; true hides the browse tabs and refocuses the search view.
     */
    protected abstract boolean isSearchViewIsInFocus();

    @Override
    public boolean isBackStackEmpty() {
        return backStackParent.isBackStackEmpty();
    }

    @Override
    public boolean onBackPressed() {
        // Clears the view model's search results and shows the tabs again, then lets the delegate
        // report whether it handled the back press.
        searchVideosViewModel.clearResults();
        showBrowse();
        return backStackParent.onBackPressed();
    }

    @Override
    public boolean clearBackStack() {
        return false;
    }
}
