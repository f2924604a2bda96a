/*
 * Shows one search-screen panel as a grid of items that are loaded in the background. The host
 * creates it through newInstance, which stores a panel id and a starting custom view in the
 * arguments. onCreate injects dependencies and reads those arguments back, onCreateView builds the
 * grid and its adapter, and onViewCreated starts the panel request. A loaded panel either
 * refreshes the adapter's items or goes to updateCustomView, a hook that does nothing here and is
 * left for subclasses. Every panel subscription joins a CompositeDisposable, which is disposed in
 * onDestroy.
 */
package com.privoza.delta.findscreen;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privoza.delta.analytics.ImageLoadInstrumentation;
import com.privoza.delta.analytics.SearchScreenInstrumentation;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.common.util.DisposableKt;
import com.privoza.delta.common.util.SystemUtils;
import com.privoza.delta.commonuilib.PaginatedAdapter;
import com.privoza.delta.commonuilib.extension.LiveDataKt;
import com.privoza.delta.commonuilib.helper.CollectionUtils;
import com.privoza.delta.commonuilib.view.itemdecoration.PaddingItemDecoration;
import com.privoza.delta.datamanager.DataManager;
import com.privoza.delta.datamanager.DataManagerImpl;
import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.findscreen.findsection.FindSectionScreen;
import com.privoza.delta.inject.ApplicationComponentKt;
import com.privoza.delta.network.NetworkManager;
import com.privoza.delta.network.model.shared.CustomView;
import com.privoza.delta.network.model.shared.Items;
import com.privoza.delta.network.model.shared.PaginationView;
import com.privoza.delta.network.model.shared.ScreenPanel;
import com.privoza.delta.offlinevideo.OfflineVideoRepository;
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Contains a RecyclerView that shows Items from a panel
 */
public class FindSectionFragment extends Fragment implements PaginatedAdapter.OnPageLoadListener {

    /**
     * Log tag used only by isAdded(String) for its warnings.
     */
    private static final String TAG = "FindSectionFragment";

    /**
     * newInstance writes both argument keys and extractArgs reads them. setCurrentView also
     * rewrites ARG_CURRENT_VIEW, so a recreated fragment starts from the latest view.
     */
    public static final String ARG_PANEL_ID = "ARG_PANEL_ID";
    public static final String ARG_CURRENT_VIEW = "ARG_CURRENT_VIEW";

    private FindAdapter adapter;
    private CompositeDisposable compositeDisposable;
    private CustomView currentView;
    @Inject
    public DataManager dataManager;
    @Inject
    DateProvider dateProvider;
    @Inject
    public ErrorMetricsEvent errorMetricsEvent;
    @Inject
    public ImageLoadInstrumentation imageLoadInstrumentation;
    protected NavController navController;
    @Inject
    public Single<NetworkManager> networkManager;
    /**
     * The one panel request in flight. refreshPanel disposes it before starting another, so only
     * the newest response reaches setPanel.
     */
    private Disposable panelDisposable;
    private String panelId;
    private RecyclerView recyclerView;
    @Inject
    SchedulerProvider scheduler;
    private SearchActionCallback searchCallback;
    @Inject
    public SearchScreenInstrumentation searchScreenInstrumentation;
    @Inject
    StringProvider stringProvider;
    private Disposable updateCustomViewDisposable;
    @Inject
    VideoSessionInteractor videoSessionInteractor;
    /**
     * Taken from the repository's companion at construction rather than injected; isOfflineMode
     * reads its availability.
     */
    @NonNull
    private OfflineVideoRepository offlineVideoRepo = OfflineVideoRepository.Companion.get();

    //4th step, after onCreateView()
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The panel arrives asynchronously on the UI scheduler, so the adapter set on the next
        // line is in place before setPanel can use it.
        refreshPanel(); //Load the panel as soon as it's ready in the activity

        recyclerView.setAdapter(adapter);
    }

    //First step, after onAttach()
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before any injected field is read; onCreateView passes several of
        // them to the adapter.
        ApplicationComponentKt.getAppComponent(requireContext()).inject(this);

        compositeDisposable = new CompositeDisposable();

        // Fills panelId and currentView, which refreshPanel and setPanel depend on.
        extractArgs();
    }

    /**
     * Packs the panel id and view into arguments so they survive recreation. The NavController is
     * only a field, and onCreateView replaces it anyway.
     */
    public static FindSectionScreen newInstance(String panelId, CustomView view, NavController navController) {
        FindSectionScreen newInstanceFragment = new FindSectionScreen();
        newInstanceFragment.navController = navController;

        Bundle bundle = new Bundle();
        bundle.putString(ARG_PANEL_ID, panelId);
        bundle.putParcelable(ARG_CURRENT_VIEW, view);
        newInstanceFragment.setArguments(bundle);

        return newInstanceFragment;
    }

    //2nd step, after onCreate(), inflate the custom layout
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_panel, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);

        // The column count comes from resources, so it can differ between configurations;
        // onConfigurationChanged re-reads it.
        final int spanCount = getResources().getInteger(R.integer.find_screen_columns);
        final CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(view.getContext(), spanCount);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override public int getSpanSize(int position) {
                // The loading row spans the whole width and every other cell takes one column.
                // With 3 columns the loading row gets span 3 and an item gets 1.
                final int viewType = adapter.getItemViewType(position);
                return viewType == adapter.getLoadingLayoutId() ? layoutManager.getSpanCount() : 1;
            }
        });

        recyclerView.setLayoutManager(layoutManager);

        // Looked up from the activity's fragment_container, so the activity must already hold that
        // host.
        navController = Navigation.findNavController(requireActivity(), R.id.fragment_container);

        int paddingBottom = getResources().getDimensionPixelSize(R.dimen.item_padding_bottom);
        int paddingInner = getResources().getDimensionPixelSize(R.dimen.item_padding_inner);
        int paddingOuter = getResources().getDimensionPixelSize(R.dimen.item_padding_outer);
        PaddingItemDecoration paddingItemDecoration = new PaddingItemDecoration(paddingBottom, paddingInner, paddingOuter, 0);

        recyclerView.addItemDecoration(paddingItemDecoration);
        // The adapter exists only from here on, so updateItems, scrollToPosition and setPanel's
        // item branch rely on onCreateView having run.
        adapter = new FindAdapter(inflater, stringProvider, dateProvider, networkManager, navController, videoSessionInteractor, imageLoadInstrumentation);
        // Each image is sized to one column's share of the screen; a 1080 px wide screen with 3
        // columns gives 360 px.
        adapter.setTargetImageWidth(getResources().getDisplayMetrics().widthPixels / layoutManager.getSpanCount());

        // searchCallback was set in onAttach, which runs before onCreateView.
        adapter.setSearchCallback(searchCallback);
        adapter.setOnPageLoadListener(this);

        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        FragmentActivity activity = getActivity();
        // The activity becomes the callback only when it implements SearchActionCallback;
        // otherwise the callback stays null.
        if (activity instanceof SearchActionCallback) {
            searchCallback = (SearchActionCallback) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the activity reference in both the fragment and the adapter once detached.
        searchCallback = null;
        if (adapter != null) {
            adapter.removeSearchCallback();
        }
    }

    protected void updateCustomView(CustomView customView) {
        //empty by default; subclasses override this to update the custom view
    }

    protected void refreshPanel() {
        // Skips the request only when offline videos can be shown instead; see isOfflineMode.
        if (isOfflineMode()) {
            return;
        }

        //Ignore this call if the fragment isn't added to an activity.
        if (!isAdded("refreshPanel: Ignoring this call since the fragment isn't added to the activity.")) {
            return;
        }

        DisposableKt.dispose(panelDisposable);
        panelDisposable = DataManagerImpl.getFindScreenPanel(panelId)
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .subscribe(
                        this::setPanel,
                        this::displayError
                );
        compositeDisposable.add(panelDisposable);
    }

    protected boolean isOfflineMode() {
        // True only when there is an activity, no network, and offline videos are available. With
        // no network and no offline videos the request is still made.
        return getActivity() != null && !SystemUtils.isNetworkAvailable(getActivity()) && LiveDataKt.booleanValue(offlineVideoRepo.isAvailable());
    }

    private void displayError(Throwable e) {
        Timber.e(e, "Error loading a find screen panel");
    }


    public void setPanel(ScreenPanel screenPanel) {
        //Ignore this call if the fragment isn't added to an activity.
        if (!isAdded("setPanel: Ignoring this call since the fragment isn't added to the activity.")) {
            return;
        }

        final boolean isCurrentViewPopulated = this.currentView != null;
        List<CustomView> customViews = screenPanel.getCustomViews();

        // Only the first custom view of the panel counts; a missing or empty list becomes
        // CustomView.empty().
        CustomView itemView = CollectionUtils.isCollectionEmpty(customViews) ? CustomView.empty() : customViews.get(0);
        boolean isItemViewEmpty = itemView.equals(CustomView.empty());
        // True only when a current view exists and both it and the panel's first view equal the
        // empty view.
        boolean haveSameViews = isCurrentViewPopulated && isItemViewEmpty && currentView.equals(itemView);

        // Items go to the adapter in the first case. Otherwise a current view with a non-empty URL
        // is re-applied, or else a non-empty panel view is applied; if neither holds, nothing
        // happens.
        if (haveSameViews) {
            //The current view is the one that holds the items, so only the items need updating
            adapter.setItems(getContext(), screenPanel.getItems(), false);
        } else if (isCurrentViewPopulated && !TextUtils.isEmpty(currentView.getUrl())) {
            updateCustomView(currentView);
        } else if (!isItemViewEmpty) {
            updateCustomView(itemView);
        }
    }

    public void setCurrentView(CustomView customView) {
        // customView must be non-null. Passing the current view again does nothing, so
        // updateCustomView is not re-run.
        if (customView.equals(currentView)) {
            return;
        }

        currentView = customView;
        Bundle arguments = getArguments();
        if (arguments == null) {
            Timber.w("The arguments are null and shouldn't be.");
        } else {
            // Written back so extractArgs restores this view after recreation.
            arguments.putParcelable(ARG_CURRENT_VIEW, customView);
        }
        updateCustomView(customView);
    }

    public void updateItems(Items items) {
        Context context = getContext();
        // Without a context the fragment is detached and the update is dropped.
        if(context != null) {
            adapter.setItems(context, items, true);
        }
    }

    void scrollToPosition(int position) {
        // Only positions 0 to itemCount - 1 scroll; with 5 items, 5 and -1 are ignored. A null
        // recyclerView means the view was never created.
        if (recyclerView != null && position < adapter.getItemCount() && position > -1) {
            recyclerView.smoothScrollToPosition(position);
        }
    }

    /**
     * Wraps Fragment.isAdded() to log a warning with the caller's message whenever it returns
     * false.
     */
    private boolean isAdded(String errorMessage) {
        boolean isAdded = isAdded();
        if (!isAdded) {
            Timber.tag(TAG).w(errorMessage);
        }
        return isAdded;
    }

    /*
        Unique id derived from the panel id
     */
    public long getUniqueId() {
        // The String hash is widened to long. Equal panel ids give equal values, but different ids
        // can share one.
        return panelId.hashCode();
    }


    @Override public void onDestroy() {
        // Cancels every panel request still running so no callback reaches a destroyed fragment.
        compositeDisposable.dispose();
        super.onDestroy();
    }

    private void extractArgs() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            Timber.w("The arguments are null and shouldn't be.");
        } else {
            panelId = arguments.getString(ARG_PANEL_ID);
            // Stays null when no view was supplied; setPanel treats that as no current view.
            currentView = arguments.getParcelable(ARG_CURRENT_VIEW);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        final int spanCount = getResources().getInteger(R.integer.find_screen_columns);

        // Only a grid layout manager has a span count, and it is changed only when the new
        // configuration's value differs.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            if (spanCount != layoutManager.getSpanCount()) {
                layoutManager.setSpanCount(spanCount);
            }
        }
    }

    /**
     * Page-load callback from the adapter; it does nothing here.
     */
    @Override
    public void onLoadPage(Long nextPageIndex, PaginationView paginationView) {
        /*
            Override to handle on page load behavior
         */
    }

}
