/*
 * Shows search results as a vertical stack of horizontal rows, one row per valid search result
 * type, and routes taps on results to detail screens or playback. Query events from the
 * activity-scoped search view model reach onSearchChanged, which updates the search tracker,
 * records a start time and asks the view model for results. Results passed to onSearchResults fill
 * or hide the rows through updateSearchResults and push a has-results flag into a relay that
 * drives a five second browse timer. createSearchRows must run before any results arrive, because
 * later steps find each row by its index used as a view id. The composite disposable holds network
 * work from pagination and playback lookups; onCreate creates it and onDestroy disposes it.
 */
package com.privoza.delta.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.RecyclerView;

import com.privoza.delta.adapter.search.SearchItemInteractionListener;
import com.privoza.delta.adapter.search.SearchUpdateSourceType;
import com.privoza.delta.adapter.search.SearchVideosAdapter;

import com.privoza.delta.common.StringProvider;
import com.privoza.delta.commonuilib.ImageScalingUtils;
import com.privoza.delta.commonuilib.ScaledDimensions;
import com.privoza.delta.commonuilib.entity.UIState;
import com.privoza.delta.commonuilib.extension.CommonScreenUtilsKt;
import com.privoza.delta.commonuilib.helper.NotYetImplementedHelper;
import com.privoza.delta.commonuilib.view.FoxRecyclerView;
import com.privoza.delta.configuration.models.SearchResultItemType;
import com.privoza.delta.inject.ApplicationComponentAccess;
import com.privoza.delta.modeladaptation.search.SearchCategoriesModel;
import com.privoza.delta.modeladaptation.search.SearchCategoriesModelFactory;
import com.privoza.delta.modeladaptation.search.SearchCategoryModel;
import com.privoza.delta.modeladaptation.search.SearchItemType;
import com.privoza.delta.modeladaptation.search.SearchResultItemAdapter;
import com.privoza.delta.network.NetworkManagerImpl;
import com.privoza.delta.network.model.search.Member;
import com.privoza.delta.network.model.search.PaginatedShelfSearchResponse;
import com.privoza.delta.network.model.shared.PaginationView;
import com.privoza.delta.network.model.shared.item.VideoItem;
import com.google.gson.Gson;

import app.signup.ItemCountProvider;
import app.signup.SearchTermTracker;

import com.privoza.delta.network.NetworkManager;

import com.privoza.delta.configuration.repository.DcgConfigRepository;

import com.privoza.delta.collectionscreen.SearchQueryEvent;
import com.privoza.delta.collectionscreen.SearchVideosViewModel;

import com.privoza.delta.collectionscreen.entity.UISearchResults;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import com.privoza.delta.datamanager.DataManager;

import kotlin.Pair;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import com.privoza.delta.eventhandler.SearchScreenEventHandler;

import com.privoza.delta.analytics.metrics.optimizely.ABHelper;
import com.privoza.delta.analytics.reporter.navigation.NavigationMetricsFacade;
import com.privoza.delta.analytics.reporter.navigation.PlaybackRequestedMetricsData;

import com.privoza.delta.videoplayer.videosession.PlaybackOptions;
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor;

import androidx.navigation.Navigation;

import app.resources15.DimenIds;
import app.resources15.LayoutIds;
import app.resources15.StringResources;
import app.resources15.ViewIds;

import com.privoza.delta.featureflag.FeatureFlagKey;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.analytics.AnalyticsHelper;
import com.privoza.delta.main.KeyboardEvent;
import com.privoza.delta.main.MainViewModel;
import app.ui.instrumentation.ViewInstrumentation;
import com.privoza.delta.analytics.SearchScreenInstrumentation;

public class SearchVideosFragment extends BaseFragment
    implements SearchItemInteractionListener,
               ItemCountProvider,
               LifecycleObserver {
    /**
     * Bundle keys under which the scaled item width and height are saved in onSaveInstanceState
     * and read back in onCreate.
     */
    final private String dimenWidthKey = "search_item_scaled_dimen_width";
    final private String dimenHeightKey = "search_item_scaled_dimen_height";

    private final int SECTION_LIMIT = 5;

    /**
     * Maps a row index, which is also that row's view id, to the row's recycler view;
     * createSearchRows replaces it and onDestroyView clears it along with the views.
     */
    private Map<Integer, FoxRecyclerView> recyclerViews = new HashMap<>();

    private CoordinatorLayout coordinatorLayout;

    private LinearLayout searchContainer;
    protected TextView messageText;

    private ScrollView scrollContainer;
    /**
     * Current raw query text, saved and restored through the bundle and reset to empty in
     * onDestroyView when clearOnDestroy is set.
     */
    private String searchText = "";
    /**
     * When true, onDestroyView resets searchText, drops the categories factory and sets this flag
     * back to false.
     */
    private boolean clearOnDestroy = false;
    /**
     * True when the last keyboard event was anything other than ShowKeyboard; passed to the detail
     * screen and used to decide whether to post HideKeyboard before navigating.
     */
    private boolean keyboardClosed = false;

    /**
     * Created in onCreate and disposed in onDestroy, so work added here is cancelled when the
     * fragment is destroyed.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * One item adapter shared by every row adapter built in createSearchRows.
     */
    private SearchResultItemAdapter resultAdapter = new SearchResultItemAdapter();
    protected SearchCategoriesModelFactory categoriesModelFactory;

    /**
     * Integer copies of scaledDimensions kept so they can go into the bundle; 0 means the size is
     * not known yet.
     */
    private int scaledWidth = 0;
    private int scaledHeight = 0;
    /**
     * EMPTY until onAttach computes a size or onCreate restores one; every row adapter receives
     * this value when the rows are built.
     */
    private ScaledDimensions scaledDimensions = ScaledDimensions.EMPTY;

    // util objects
    Single<NetworkManager> networkManager;
    /**
     * These dependencies are set by the app component's inject call in onCreate and are null
     * before it.
     */
    DataManager dataManager;
    VideoSessionInteractor videoSessionInteractor;
    StringProvider stringProvider;
    Gson gson;
    DcgConfigRepository dcgConfigRepository;
    NavigationMetricsFacade navigationMetricsFacade;
    SearchScreenEventHandler searchScreenEventHandler;
    SearchScreenInstrumentation searchScreenInstrumentation;
    ABHelper abHelper;

    // map of adapters used to drive search result recycler views
    private Map<Integer, SearchVideosAdapter> adapters;
    /**
     * Cached by getNavigator on the first successful lookup.
     */
    private androidx.navigation.NavController navController;

    // Shared with the activity; reports keyboard visibility
    private MainViewModel sharedViewModel;

    // Keep track of load times
    private Map<String, Long> lastSearchTimes = new HashMap<>();

    // Emits whether the latest search returned results; drives the browse timer
    private com.jakewharton.rxrelay2.PublishRelay relay = com.jakewharton.rxrelay2.PublishRelay.create();

    // Whether the result browse timer is running
    private boolean timerActive = false;

    /**
     * Obtained from the activity's ViewModelProvider, so it outlives this fragment's view; stays
     * null if there was no activity in onCreate.
     */
    protected SearchVideosViewModel searchViewModel;

    /**
     * Built in onCreate; it receives each query change, the result counts and submitted searches.
     */
    private SearchTermTracker searchTracker;
    FeatureFlagReader featureFlagReader;

    /**
     * Sums item counts over every row adapter, and is 0 before createSearchRows runs; for example
     * rows holding 3, 0 and 7 items give 10.
     */
    @Override public int getItemCount2() {
        int count = 0;
        if (adapters != null) {
            for (Integer key : adapters.keySet()) {
                count += adapters.get(key).getItemCount();
            }
        }
        return count;
    }

    /**
     * Inflates one row per valid search result type, pairing row i with category i of the
     * factory's initial model, so that model must hold at least as many categories as there are
     * types. Needs searchContainer, so it must run after onCreateView.
     */
    protected void createSearchRows() {
        if (getActivity() == null) {
            return;
        }

        SearchCategoriesModel initialModel = categoriesModelFactory.produceInitialCategoriesModel();
        adapters = new HashMap<>();
        recyclerViews = new HashMap<>();

        for (int i = 0; i < categoriesModelFactory.getSearchModel().getValidSearchResultTypes().size(); i++) {

            final View searchRow =
                    getActivity().getLayoutInflater().inflate(LayoutIds.search_row, searchContainer, false);
            // The index doubles as the view id so that updateSearchResults can find row i with
            // findViewById(i).
            searchRow.setId(i);
            searchContainer.addView(searchRow);

            TextView title = (TextView) searchRow.findViewById(ViewIds.search_row_title_text);
            SearchCategoryModel category = initialModel.getCategoriesList().get(i);
            ViewInstrumentation.setTextCharSequence(title, category.getCategoryTitle());
            // Titles start hidden; updateSearchResults shows a title only when its category has
            // items.
            title.setVisibility(View.GONE);

            final FoxRecyclerView recyclerView =
                    (FoxRecyclerView) searchRow.findViewById(ViewIds.search_recycler_view);
            // Any touch on a row hides the keyboard; returning false lets the recycler view still
            // handle the touch.
            recyclerView.setOnInterceptTouchListener((motionEvent) -> hideKeyboardOnTouch(motionEvent));
            // The adapter keeps this initial category as its current model, whose item type and
            // identifier later pick the matching category out of each result set.
            SearchVideosAdapter adapter = new SearchVideosAdapter(category, resultAdapter, scaledDimensions, this);
            recyclerView.setAdapter(adapter);
            recyclerViews.put(i, recyclerView);
            adapters.put(i, adapter);
        }
    }

    /**
     * Loads the next page of one row. The next link from the pagination data gets its q parameter
     * replaced with the current formatted query, the request runs on the io scheduler, and the
     * response becomes a category model. The result is applied to the row's adapter on the main
     * thread. On failure the row receives an empty category of the same item type. The
     * subscription is bound to the lifecycle and also held in disposables.
     */
    @Override public void onShelfPagination(SearchVideosAdapter rowAdapter, SearchItemType itemType, PaginationView paginationView) {

        // For example a next link with q=old&page=2 and current text cat becomes q=cat&page=2, or
        // q="cat" when the double quote flag is on.
        String searchUrl = replaceQueryParam(Uri.parse(paginationView.getNext()), getFormattedSearchText()).toString();

        disposables.add(networkManager
                .flatMap((network) -> fetchPaginatedContents(searchUrl, network))
                .map((searchResponse) -> toShelfCategoryModel(itemType, (PaginatedShelfSearchResponse) searchResponse))
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((category) -> applyPaginatedCategory(rowAdapter, (SearchCategoryModel) category),
                        (throwable) -> onPaginationError(rowAdapter, itemType, (Throwable) throwable)));
    }

    /**
     * Applies the result set to the rows, then counts the items now shown. Zero items logs a no
     * results event and emits false, which stops any running browse timer; otherwise true starts a
     * fresh five second timer. The analytics call uses the field searchText, while the tracker
     * gets the text passed in together with the count.
     */
    protected void onSearchResults(final String searchText, final SearchCategoriesModel searchCategoriesModel) {
        updateSearchResults(searchCategoriesModel);

        int itemCount = getItemCount2();

        if (itemCount == 0) {
            AnalyticsHelper.trackUserSearchEvent(this.searchText, "no results returned", 0);
            relay.accept(Boolean.FALSE);
        } else {
            relay.accept(Boolean.TRUE);
        }

        searchTracker.updateResults(new Pair<>(searchText, itemCount));
    }

    /**
     * Reports the error to the view model, logs it and replaces the message text with the data
     * retrieval error string.
     */
    protected void onSearchError(Throwable error) {
        searchViewModel.onError(error);
        timber.log.Timber.e(error, "There was an error in the search page while fetching data.");
        ViewInstrumentation.setTextResource(messageText, StringResources.error_data_retrieve);
    }

    /**
     * Computes scaled item dimensions only while none are known. The width starts as half the
     * smallest screen width, for example 360dp gives 180dp, which ImageScalingUtils converts to
     * pixels; the height comes from the max width dimension resource. onAttach runs before
     * onCreate, so dimensions restored from the bundle there replace these.
     */
    @Override public void onAttach(Context context) {
        super.onAttach(context);
        if (scaledDimensions == null || scaledDimensions == ScaledDimensions.EMPTY) {
            final Resources resources = context.getResources();
            final float widthDp = (resources.getConfiguration().smallestScreenWidthDp / 2.0F);
            final int widthPixels = ImageScalingUtils.getPxForDp(widthDp, resources.getDisplayMetrics());
            final int defaultHeight = resources.getDimensionPixelOffset(DimenIds.search_item_video_max_width);
            scaledDimensions = ImageScalingUtils.getScaledDimensions(widthPixels, defaultHeight);
            scaledWidth = scaledDimensions.getWidth();
            scaledHeight = scaledDimensions.getHeight();
        }
    }

    /**
     * Injection has to come first because the listener, the view models and the tracker below all
     * use injected fields. The view models are only created when an activity is present, and
     * super.onCreate is called last, after state has been restored.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        disposables = new io.reactivex.disposables.CompositeDisposable();

        ApplicationComponentAccess.getAppComponent(requireContext())
                .inject(this);

        // The event handler can query this fragment's current visibility through isVisible.
        searchScreenEventHandler.addScreenVisibleListener(this::isVisible);
        if (getActivity() != null) {
            sharedViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
            searchViewModel = new ViewModelProvider(requireActivity(),
                    new SearchVideosViewModel.Factory(abHelper, networkManager, dcgConfigRepository, stringProvider, gson, featureFlagReader))
                    .get(SearchVideosViewModel.class);
        }

        // Registers this fragment with its own lifecycle.
        getLifecycle().addObserver(this);

        // Observer to track user search
        getLifecycle().addObserver(searchScreenEventHandler);

        // Set the fragment's search tracker.
        searchTracker = new SearchTermTracker(this, io.reactivex.schedulers.Schedulers.io(), io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), searchScreenEventHandler);

        // Restores the query and item size saved by onSaveInstanceState.
        if (savedInstanceState != null) {
            searchText = savedInstanceState.getString("KEY_SEARCH_TEXT");
            scaledWidth = savedInstanceState.getInt(dimenWidthKey, 0);
            scaledHeight = savedInstanceState.getInt(dimenHeightKey, 0);
            // Either saved dimension being 0 means no size was known, so a saved 360 by 0 restores
            // EMPTY rather than a zero-height size.
            scaledDimensions = scaledWidth == 0 || scaledHeight == 0 ? ScaledDimensions.EMPTY :
                    new ScaledDimensions(scaledWidth, scaledHeight);
        }

        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the layout and keeps references to the coordinator, the row container, the message
     * text and the scroll container; a touch on the scroll container hides the keyboard.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflate layout for this fragment
        View view = inflater.inflate(LayoutIds.fragment_search_videos, container, false);

        coordinatorLayout = (CoordinatorLayout) view.findViewById(ViewIds.searchLayout);
        searchContainer = (LinearLayout) view.findViewById(ViewIds.search_container);
        messageText = (TextView) view.findViewById(ViewIds.search_message_text);
        scrollContainer = (ScrollView) view.findViewById(ViewIds.scroll_container);
        scrollContainer.setOnTouchListener((v, event) -> onScrollTouch(v, event));

        return view;
    }

    /**
     * Setting the visible hint to true runs schedulePreAuthEntitlementCheck through the override
     * below before the subscriptions are disposed.
     */
    @Override public void onDestroy() {
        setUserVisibleHint(true);

        disposables.dispose();

        super.onDestroy();
    }

    /**
     * Recycler views belong to the destroyed view, so their map is emptied; the adapters map is
     * left as it is.
     */
    @Override public void onDestroyView() {
        recyclerViews.clear();

        if (clearOnDestroy) {
            clearOnDestroy = false;
            searchText = "";

            categoriesModelFactory = null;
        }

        super.onDestroyView();
    }

    /**
     * Each resume logs and tracks the Search Bar section.
     */
    @Override public void onResume() {
        super.onResume();

        timber.log.Timber.tag("Segment")
                .v("Firing Search Bar Viewed");
        AnalyticsHelper.trackSection("Search Bar");
    }

    /**
     * The timer subscription ends at onStop, so it is made again on every start.
     */
    @Override public void onStart() {
        super.onStart();

        subscribeToSearchTimer();
    }

    /**
     * Saves the query and the integer size copies that onCreate reads back.
     */
    @Override public void onSaveInstanceState(Bundle outState) {
        outState.putString("KEY_SEARCH_TEXT", searchText);
        outState.putInt(dimenWidthKey, scaledWidth);
        outState.putInt(dimenHeightKey, scaledHeight);
        super.onSaveInstanceState(outState);
    }

    /**
     * Shows the default prompt and starts observing keyboard events, query events and result
     * states; all observers use the view lifecycle owner, so they stop when the view is destroyed.
     */
    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String noResultsText = stringProvider.getString(StringResources.find_searchDefaultText);

        ViewInstrumentation.setTextCharSequence(messageText, noResultsText);

        if (sharedViewModel != null) {
            sharedViewModel.getKeyboardEvent()
                    .observe(getViewLifecycleOwner(), (keyboardEvent) -> onKeyboardVisibilityChanged(keyboardEvent instanceof KeyboardEvent.ShowKeyboard));
        }
        if (searchViewModel != null) {
            searchViewModel.getSearchQueryEvent()
                    .observe(getViewLifecycleOwner(), (event) -> onSearchChanged(event));

            searchViewModel.getSearchResultsAsLiveData()
                    .observe(getViewLifecycleOwner(), (currentState) -> onSearchStateChanged((UIState) currentState));
        }
    }

    /**
     * Asks for results again for the current query; does nothing when the text is empty or there
     * is no view model.
     */
    @Override public void refresh() {
        if (!TextUtils.isEmpty(searchText) && searchViewModel != null) {
            searchViewModel.updateSearchQueryChanges(getFormattedSearchText());
        }
    }

    /**
     * Passes the visibility change to instrumentation and the base class, then schedules the
     * entitlement check when visible and cancels it when hidden.
     */
    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        ViewInstrumentation.onFragmentHiddenChanged(this, isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            schedulePreAuthEntitlementCheck();
        } else {
            cancelPreAuthEntitlementCheck();
        }
    }

    private SearchCategoryModel toShelfCategoryModel(final SearchItemType itemType,
            final PaginatedShelfSearchResponse searchResponse) {
        return produceCategoryModel(searchResponse, itemType);
    }

    /**
     * Passes the new page to the row with the pagination source type, so the adapter can tell it
     * apart from a new query.
     */
    private static void applyPaginatedCategory(final SearchVideosAdapter rowAdapter, final SearchCategoryModel category) {
        rowAdapter.updateItems(category, SearchUpdateSourceType.SOURCE_SHELF_PAGINATION);
    }

    /**
     * Gives the row an empty category of its own item type with the pagination source, then logs
     * the failure.
     */
    private static void onPaginationError(final SearchVideosAdapter rowAdapter, final SearchItemType searchItemType,
            final Throwable throwable) {
        rowAdapter.updateItems(new SearchCategoryModel(searchItemType), SearchUpdateSourceType.SOURCE_SHELF_PAGINATION);
        timber.log.Timber.e(throwable, "There was an error in the search page while performing pagination.");
    }

    /**
     * Called when five seconds pass with results shown and no newer relay value; clears the active
     * flag and logs the query with the current item count.
     */
    private void onTimerExpired(final Long timer) {
        timerActive = false;
        AnalyticsHelper.trackUserSearchEvent(searchText, "timer expired", getItemCount2());
    }

    /**
     * Starts a five second browse timer while search results are shown.
     */
    private io.reactivex.ObservableSource scheduleTimer(final Boolean hasResults) {
        // Because switchMap disposes the previous inner source, a new relay value within five
        // seconds cancels the pending timer; a false value only emits FALSE, so nothing is logged.
        if (hasResults) {
            timerActive = true;
            return io.reactivex.Observable.timer(5L, TimeUnit.SECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnNext((timer) -> onTimerExpired(timer));
        } else {
            timerActive = false;
            return io.reactivex.Observable.just(Boolean.FALSE);
        }
    }

    /**
     * Opens the detail screen for a result. The data URL comes from resolveDetailUrl and may be
     * null; the keyboard state is passed along. The navigation action is chosen from the current
     * destination: home and find each have their own action, and any other destination or a
     * missing navigator is only logged.
     */
    private void navigateToDetail(Member dataObject) {
        String searchType = dataObject.getCategoryType();
        Bundle arguments = new Bundle();

        String dataKey = getResources().getString(StringResources.ARG_DATA);
        String data = resolveDetailUrl(dataObject);
        arguments.putString(dataKey, data);
        arguments.putString(getResources().getString(StringResources.ARG_COLLECTION_TITLE),
                dataObject.getName());
        arguments.putString(getResources().getString(StringResources.ARG_COLLECTION_TYPE), searchType);
        arguments.putString("series type", dataObject.getSeriesType());
        arguments.putBoolean(getResources().getString(StringResources.ARG_IS_CATEGORY), false);
        arguments.putBoolean(getResources().getString(StringResources.ARG_IS_KEYBOARD_EXPLICITLY_CLOSED), keyboardClosed);

        androidx.navigation.NavController navigator = getNavigator();

        // If the keyboard was not explicitly closed, HideKeyboard is posted to the shared model
        // before navigating.
        if (!keyboardClosed && sharedViewModel != null) {
            sharedViewModel.setKeyboardStatus(KeyboardEvent.HideKeyboard.INSTANCE);
        }
        if (navigator != null && navigator.getCurrentDestination() != null) {
            int id = navigator.getCurrentDestination().getId();
            if (id == ViewIds.homeFragment) {
                navigator.navigate(ViewIds.action_homeFragment_to_detailScreenFragment, arguments);
            } else if (id == ViewIds.findScreenFragment) {
                navigator.navigate(ViewIds.action_original_findFragment_to_detailScreenFragment, arguments);
            } else {
                timber.log.Timber.i("The Navigator's currentDestination was not R.id.homeFragment or findScreenFragment as we expected.");
            }
        } else {
            timber.log.Timber.i("The Navigator is null or currentDestination is null where we did not expect it to be.",
                    navigator);
        }
    }

    /**
     * The tracker is called before searchText changes, so it receives the previous query; a forced
     * event calls onSearchTermChanged right away, while other events go through scheduleSearch.
     * Then the new text is stored, and the EMPTY event clears results; any other event records a
     * start time and requests results with the formatted text.
     */
    private void onSearchChanged(final SearchQueryEvent event) {
        if (event.isForced()) {
            timber.log.Timber.tag("SearchTracker")
                    .v("Is Forced!");
            searchTracker.onSearchTermChanged(searchText);
        } else {
            timber.log.Timber.tag("SearchTracker")
                    .v("Not Forced!");
            searchTracker.scheduleSearch(searchText);
        }
        searchText = event.getSearchText();
        if (searchViewModel != null) {
            if (event == SearchQueryEvent.EMPTY) {
                searchViewModel.clearResults();
            } else {
                // The key is the raw text, so onSearchStateChanged finds this start time only when
                // the result's query equals the raw text; a later search with the same text
                // overwrites it.
                lastSearchTimes.put(event.getSearchText(), System.currentTimeMillis());
                searchViewModel.updateSearchQueryChanges(getFormattedSearchText());
            }
        }
    }

    /**
     * Reports load time only for Success states whose query has a recorded start; for example a
     * start at 1000 ms and a result at 1350 ms reports 350 ms.
     */
    private void onSearchStateChanged(final UIState state) {
        if (state instanceof UIState.Success) {
            UIState.Success success = (UIState.Success) state;
            UISearchResults results = (UISearchResults) success.getData();
            String query = results.getQuery();
            Long startTime = lastSearchTimes.get(query);
            if (startTime == null) {
                return;
            }
            searchScreenInstrumentation.onLoadQueryResult(query, System.currentTimeMillis() - startTime);
        }
    }

    /**
     * The argument is true when the keyboard was shown, so the stored flag is its negation.
     */
    private void onKeyboardVisibilityChanged(final Boolean visibilityChanged) {
        this.keyboardClosed = !visibilityChanged;
    }

    /**
     * Shows a message when there are no categories: the default prompt if the result has no ref
     * type, otherwise the no results text. Then each row is matched to its category by item type
     * and identifier. Rows with no items are hidden and cleared; rows with items are shown,
     * scrolled to the start and updated. Needs rows built by createSearchRows for the same list of
     * types.
     */
    private void updateSearchResults(final SearchCategoriesModel searchResults) {
        if (searchResults.getCategoriesList()
                .isEmpty()) {
            String message;
            if (TextUtils.isEmpty(searchResults.getRefType())) {
                message = stringProvider.getStringForKey("find_searchDefaultText");
            } else {
                message = stringProvider.getString(StringResources.find_noSearchResultsText);
            }
            ViewInstrumentation.setTextCharSequence(messageText, message);
            messageText.setVisibility(View.VISIBLE);
        } else {
            // The user did a search with results, so make a note of it for analytics
            AnalyticsHelper.trackSection("Search Results");

            messageText.setVisibility(View.GONE);
        }

        // Index of the last visible row with a recycler view; its divider is hidden afterwards so
        // no divider sits below the final row.
        int lastValidIndex = -1;
        List<SearchResultItemType> searchResultTypes =
                categoriesModelFactory.getSearchModel()
                        .getValidSearchResultTypes();
        for (int i = 0; i < searchResultTypes.size(); i++) {
            final View resultRow = searchContainer.findViewById(i);
            final TextView title = (TextView) resultRow.findViewById(ViewIds.search_row_title_text);
            final View divider = resultRow.findViewById(ViewIds.search_divider);
            final RecyclerView recyclerView = recyclerViews.get(i);
            final SearchVideosAdapter adapter = adapters.get(i);
            // Rows without an adapter are skipped, so their views keep whatever state they had.
            if (adapter == null) {
                timber.log.Timber.d("adapter is null for position: " + i);
                continue;
            }
            final SearchCategoryModel emptyCategory = adapter.getCurrentModel();
            final SearchCategoryModel category =
                    searchResults.getCategory(emptyCategory.getSearchItemType(), emptyCategory.getTypeIdentifier());
            if (category == null || category.getSearchItemList()
                    .isEmpty()) {
                // no items in this category, hide the row
                title.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                adapter.clearData();
            } else {
                // there are items in this category, so don't hide the row
                title.setVisibility(View.VISIBLE);
                // Only rows with a recycler view count toward lastValidIndex; for rows 0 to 2 with
                // items in 0 and 1, the divider of row 0 stays visible and the divider of row 1 is
                // hidden at the end.
                if (recyclerView != null) {
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView.scrollToPosition(0);

                    // special condition for this row, don't hide the divider just yet
                    divider.setVisibility(View.VISIBLE);
                    lastValidIndex = i;
                }
                adapter.updateItems(category, SearchUpdateSourceType.SOURCE_NEW_SEARCH_QUERY);
            }
        }

        // special condition for last row, hide the divider
        if (lastValidIndex >= 0) {
            // Row ids are their indexes, so this looks up the last visible row directly.
            searchContainer.findViewById(lastValidIndex)
                    .findViewById(ViewIds.search_divider)
                    .setVisibility(View.GONE);
        }

        // Loading has finished
        searchViewModel.updateLoadingState(false);
    }

    /**
     * Ignores the EMPTY member. For any other member it submits the search and tracks the
     * selection with the current item count, then routes by item type: live or upcoming to
     * onUpcomingOrLiveClick, series-like types to the detail screen, personality and league to
     * their detail screen, episodes and clips to playback, and UNKNOWN to a not implemented
     * notice.
     */
    @Override public void onSearchItemClicked(final Member dataObject, final SearchItemType searchItemType,
            final String videoGuid) {
        if (dataObject == Member.EMPTY) {
            timber.log.Timber.d(
                    "Cannot enable interaction with search item, Member is empty for search type: " + searchItemType.getIdentifier());
            return;
        }

        // Capture user search for analytics
        searchTracker.submitSearch(searchText, getItemCount2());

        // Track the clicked item
        searchScreenEventHandler.trackOnSearchResultSelected(searchText, getItemCount2(), dataObject.getName(), videoGuid);

        switch (searchItemType) {
            case UPCOMING:
            case LIVE:
                onUpcomingOrLiveClick(dataObject);
                break;
            case SERIES:
            case MOVIE:
            case SPECIAL:
            case SPORTING_EVENT:
                onSearchResultSelected(dataObject, videoGuid);
                break;
            case PERSONALITY:
            case LEAGUE:
                navigateToPersonalityDetail(dataObject);
                break;
            case EPISODE:
            case CLIP:
                onEpisodeOrClipClick(dataObject);
                break;
            case UNKNOWN:
                NotYetImplementedHelper.show(this,
                        String.format("Not implemented click for search item of type %s", searchItemType.getIdentifier()));
                break;
        }
    }

    /**
     * Records the playback request metric, then asks the video session to play with default
     * options.
     */
    private void trackVideoItemClick(final VideoItem videoItem) {
        navigationMetricsFacade.trackPlaybackRequested(new PlaybackRequestedMetricsData.Video(videoItem));
        videoSessionInteractor.requestPlayback(videoItem, new PlaybackOptions());
    }

    /**
     * Rebuilds the query string in its original name order, replacing the value of q and appending
     * q when absent; for example a=1&q=x with y gives a=1&q=y, and a=1 gives a=1&q=y.
     */
    private Uri replaceQueryParam(Uri uri, String replacement) {
        final Set<String> paramNames = uri.getQueryParameterNames();
        final Uri.Builder updatedParamBuilder = uri.buildUpon()
                .clearQuery();
        boolean queryFound = false;
        for (final String paramName : paramNames) {
            String value;
            if (paramName.equals("q")) {
                value = replacement;
                queryFound = true;
            } else {
                value = uri.getQueryParameter(paramName);
            }
            updatedParamBuilder.appendQueryParameter(paramName, value);
        }
        if (!queryFound) {
            // not found
            updatedParamBuilder.appendQueryParameter("q", replacement);
        }
        return updatedParamBuilder.build();
    }

    /**
     * Returns the first non-empty URL in the order series screen, screen, detail, or null when all
     * three are empty.
     */
    private String resolveDetailUrl(final Member member) {

        if (!TextUtils.isEmpty(member.getSeriesScreenUrl())) {
            return member.getSeriesScreenUrl();
        }
        if (!TextUtils.isEmpty(member.getScreenUrl())) {
            return member.getScreenUrl();
        }
        if (!TextUtils.isEmpty(member.getDetailUrl())) {
            return member.getDetailUrl();
        }

        return null;
    }

    /**
     * Converts one page of a shelf response into a category model for the given type.
     */
    private SearchCategoryModel produceCategoryModel(final PaginatedShelfSearchResponse response,
            final SearchItemType searchItemType) {
        return categoriesModelFactory.produceSearchCategoryModel(response, searchItemType);
    }

    // Wraps the search text in quotes when the feature is enabled and the text is not empty
    private String getFormattedSearchText() {
        String quotedSearchText = String.format("\"%s\"", searchText);
        // For example with the flag on, cat becomes "cat" and an empty query stays empty; with the
        // flag off the raw text is returned.
        return !featureFlagReader.isFeatureEnabled(FeatureFlagKey.SEARCH_USE_DOUBLE_QUOTE) || quotedSearchText.equalsIgnoreCase("\"\"")
                ? searchText : quotedSearchText;
    }

    /**
     * Each relay value switches to a new timer source, and the subscription ends at onStop, so
     * timers from before a stop never fire.
     */
    private void subscribeToSearchTimer() {
        relay.switchMap((hasResults) -> scheduleTimer((Boolean) hasResults))
                .compose(bindUntilEvent(com.trello.rxlifecycle3.android.FragmentEvent.STOP))
                .subscribe();
    }

    /**
     * Looks the controller up from the view the first time it is needed and caches it; returns
     * null when there is no view or the lookup throws IllegalStateException.
     */
    private androidx.navigation.NavController getNavigator() {
        if (navController == null && getView() != null) {
            try {
                navController = Navigation.findNavController(getView());
            } catch (IllegalStateException e) {
                timber.log.Timber.e(e);
                return null;
            }
        }
        return navController;
    }

    /**
     * Returning false leaves the touch for the recycler view to handle.
     */
    private boolean hideKeyboardOnTouch(final MotionEvent motionEvent) {
        CommonScreenUtilsKt.hideKeyboardForFocusedView(getActivity());
        return false;
    }

    /**
     * Hides the keyboard only on ACTION_DOWN and never consumes the event, so scrolling still
     * works.
     */
    private boolean onScrollTouch(final View v, final MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            CommonScreenUtilsKt.hideKeyboardForFocusedView(getActivity());
        }
        return false;
    }

    /**
     * Requests the given page URL from the screen API service.
     */
    private static SingleSource fetchPaginatedContents(final String url, final NetworkManager network) {
        return network.getScreenApiService()
                .getPaginatedSearchContents(url);
    }

    /**
     * Resolves a player screen URL to a video item by taking the body of the network response.
     */
    private Single<VideoItem> fetchVideoItem(final String playerScreenUrl) {
        return networkManager.flatMap((network) -> network.getVideoFromPSUV2(playerScreenUrl))
                .map((response) -> response.body());
    }

    /**
     * Opens the personality or league detail screen with literal argument keys and always uses the
     * find screen action; does nothing when no navigator is found.
     */
    private void navigateToPersonalityDetail(final Member member) {
        String searchType = member.getCategoryType();
        Bundle arguments = new Bundle();
        arguments.putString("ARG_DATA", member.getDetailUrl());
        arguments.putString("collection_title", member.getName());
        arguments.putString("collection_type", searchType);
        arguments.putString("ref_id", member.getRefId());

        androidx.navigation.NavController navigator = getNavigator();
        if (navigator != null) {
            navigator.navigate(ViewIds.action_original_findFragment_to_detailScreenFragment, arguments);
        }
    }

    /**
     * The extra search event is logged only while the browse timer is running, before the
     * selection is tracked and the detail screen opened.
     */
    private void onSearchResultSelected(final Member member, final String videoGuid) {
        if (timerActive) {
            AnalyticsHelper.trackUserSearchEvent(searchText, "selected a displayed search result", getItemCount2());
        }
        AnalyticsHelper.trackUserSearchResultSelectedItem(videoGuid, member.getName());
        navigateToDetail(member);
    }

    /**
     * With a zero threshold an item counts as upcoming when its start is after now. An upcoming
     * item opens its detail screen only if VOD is available and a detail URL resolves; otherwise a
     * warning is logged. A started item fetches its live video and requests playback when a live
     * player URL is present.
     */
    private void onUpcomingOrLiveClick(final Member member) {
        if (isUpcoming(member.getStartDate(), 0L)) {
            if (member.isVodAvailable() && !TextUtils.isEmpty(resolveDetailUrl(member))) {
                // show detail screen
                navigateToDetail(member);
            } else {
                // No Action
                timber.log.Timber.w("Cannot navigate to the upcoming epg listing item's detail screen.");
            }
        } else {
            if (member.getLivePlayerScreenUrl() != null) {
                disposables.add(fetchVideoItem(member.getLivePlayerScreenUrl())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe((videoItem) -> trackVideoItemClick(videoItem),
                                (throwable) -> logLivePlayerError(member, throwable)));
            }
        }
    }

    /**
     * Fetches and plays the clip or episode when it has a player URL; failures are logged with
     * that URL.
     */
    private void onEpisodeOrClipClick(final Member member) {
        if (member.getPlayerScreenUrl() != null) {
            disposables.add(fetchVideoItem(member.getPlayerScreenUrl())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe((videoItem) -> trackVideoItemClick(videoItem),
                            (throwable) -> logPlayerError(member, throwable)));
        }
    }

    /**
     * False for a null start or the epoch sentinel, compared by reference; for example a start
     * 60000 ms from now is upcoming with threshold 0 but not with threshold 120000.
     */
    private boolean isUpcoming(final Date startDate, final long threshold) {
        return startDate != null && (startDate != NetworkManagerImpl.EPOCH_DATE)
                && startDate.getTime() - threshold > System.currentTimeMillis();

    }

    /**
     * Logs the failure together with the live player URL that was requested.
     */
    private static void logLivePlayerError(final Member member, final Throwable throwable) {
        timber.log.Timber.e(throwable, "error fetching %s", member.getLivePlayerScreenUrl());
    }

    /**
     * Logs the failure together with the player URL that was requested.
     */
    private static void logPlayerError(final Member member, final Throwable throwable) {
        timber.log.Timber.e(throwable, "error fetching %s", member.getPlayerScreenUrl());
    }
}
