/*
 * Shows a grid of a season's items on a detail screen. onCreate injects dependencies and reads the
 * panel item, current item, ref id and title from the arguments. onCreateView builds a one-column
 * grid, and onViewCreated creates the adapter, which starts the season load. loadSeason fetches
 * items by the episodes ref id on the io scheduler and hands them to PagesObserver on the ui
 * scheduler. PagesObserver can merge download status into the members before passing the items
 * back to onItemsLoaded. Each subscription ends at DESTROY_VIEW and is also held in a bag that is
 * disposed in onDestroy.
 */
package app.detail.pages;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privoza.delta.common.ContentRepository;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.commonuilib.extension.LiveDataKt;
import com.privoza.delta.commonuilib.view.itemdecoration.PaddingItemDecoration;
import com.privoza.delta.inject.ApplicationComponentAccess;
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector;
import com.privoza.delta.network.model.shared.Items;
import com.privoza.delta.network.model.shared.item.AbstractItem;
import com.privoza.delta.network.model.shared.item.SeasonItem;

import app.detail.AbstractCollectionFragment;
import app.detail.ItemGridAdapter;
import app.coroutine.RxSchedulerProvider;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import app.data.DataProvider;
import app.download.model.ManagerStatus;
import app.epg.items.Clock2;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import app.resources15.DimenIds;
import app.resources15.LayoutIds;
import app.resources15.StringResources;
import app.resources15.ViewIds;

import app.lifecycle.LifecycleEvent;

import app.log.AppLog;

import app.rx.DisposableBag;
import app.rx.DisposableHandle;

import io.reactivex.observers.d_2;

import java.util.concurrent.CancellationException;

public final class DetailPagesFragment extends AbstractCollectionFragment {

    /**
     * Assigned in onCreateView; bindAdapter reads its layout manager, so the adapter can only be
     * set up once the view exists.
     */
    protected RecyclerView recyclerView;

    /**
     * Used as the season to load when currentItem is not a SeasonItem.
     */
    AbstractItem panelItem;

    DataProvider dataProvider;

    Clock2 epgRowPresenter;

    StringProvider resources;

    FeatureFlagReader collectionRepository;

    ContentRepository appConfig;

    PlayabilityStateSelector playabilityStateSelector3;

    /**
     * setCurrentItem also writes this value into the arguments under the same key readArguments
     * reads.
     */
    private AbstractItem currentItem;

    private String collectionTitle;

    /**
     * loadSeason and PagesObserver both take their io() and ui() schedulers from this field.
     */
    protected SchedulerProvider schedulers = RxSchedulerProvider.INSTANCE;

    /**
     * Collects the subscriptions from loadSeason and PagesObserver.loadItems; it is disposed only
     * in onDestroy, though bindUntilEvent ends those streams earlier, at DESTROY_VIEW.
     */
    private final DisposableBag disposables = new DisposableBag();

    /**
     * Stores the values under the four keys readArguments reads back; null values are tolerated
     * there because they become blank items or empty strings.
     */
    public static DetailPagesFragment newInstance(AbstractItem panel, AbstractItem currentView, String id, String collectionTitle) {
        DetailPagesFragment pagesFragment = new DetailPagesFragment();

        Bundle args = new Bundle();
        args.putParcelable("ARG_PANEL", panel);
        args.putParcelable("ARG_CURRENT_VIEW", currentView);
        args.putString("DETAIL_ITEM_REF_ID", id);
        args.putString("ARG_COLLECTION_TITLE", collectionTitle);

        pagesFragment.setArguments(args);
        return pagesFragment;
    }

    /**
     * loadItems here is the fragment's inherited method, not the observer's method of the same
     * name; the loading state is refreshed after the items are applied.
     */
    private void onItemsLoaded(Items items) {
        loadItems(items);
        updateLoadingState();
    }

    private void loadSeason(final SeasonItem season) {
        // The ref id becomes empty when the season has no episodes object; for example,
        // getEpisodes() returning null gives "", which shows a toast and makes no request.
        String refId = season.getEpisodes() != null ? season.getEpisodes().getRefId() : "";
        if (TextUtils.isEmpty(refId)) {
            showGenericError();
            return;
        }

        // Without a view model, nothing is requested and no error is shown.
        if (getViewModel() == null) return;
        DisposableHandle observable = getViewModel().getItems(refId)
                .subscribeOn(schedulers.io())
                .compose(bindUntilEvent(LifecycleEvent.DESTROY_VIEW))
                .observeOn(schedulers.ui())
                .subscribeWith(new PagesObserver(DetailPagesFragment.this));

        disposables.add(observable);
    }

    private void showGenericError() {
        // Results can arrive after the fragment is detached, when there is no context to show a
        // toast with.
        if (isAdded()) {
            Toast.makeText(getContext(), resources.getString(StringResources.msg_error_generic), Toast.LENGTH_SHORT).show();
        }
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // A missing parcelable becomes a blank AbstractItem, so the later instanceof
            // SeasonItem checks are false instead of failing on null.
            panelItem = (args.getParcelable("ARG_PANEL")) != null ? args.getParcelable("ARG_PANEL") : new AbstractItem();
            currentItem = (args.getParcelable("ARG_CURRENT_VIEW")) != null ? args.getParcelable("ARG_CURRENT_VIEW") : new AbstractItem();
            collectionTitle = args.getString("ARG_COLLECTION_TITLE", "");
            // An absent id becomes "", so setCollectionId never receives null.
            setCollectionId(args.getString("DETAIL_ITEM_REF_ID") != null ? args.getString("DETAIL_ITEM_REF_ID") : "");
        } else {
            // With no arguments, both items stay null, and bindAdapter's instanceof checks skip
            // loading.
            AppLog.LOGGER.info("Called getArguments() but was null.");
        }
    }

    private void setupAdapter() {
        // collectionTitle must already have been read in onCreate; bindAdapter then attaches the
        // adapter and starts the load.
        ItemGridAdapter adapter = new ItemGridAdapter(epgRowPresenter, LayoutInflater.from(getContext()),
                dataProvider, playabilityStateSelector3, collectionTitle, this);
        setAdapter2(adapter);
        bindAdapter();
    }

    /**
     * Any item replaces the current one, but only a SeasonItem triggers a fetch.
     */
    public void setCurrentItem(AbstractItem item) {
        currentItem = item;

        Bundle args = getArguments();
        if (args != null) args.putParcelable("ARG_CURRENT_VIEW", item);

        if (currentItem instanceof SeasonItem) {
            loadSeason((SeasonItem) currentItem);
        }
    }

    public void onItemSelected(AbstractItem item) {
        // Selecting an item equal to the current one only refreshes the loading state; a different
        // item goes through setCurrentItem.
        if (item.equals(currentItem)) {
            updateLoadingState();
        } else {
            setCurrentItem(item);
        }
    }

    protected void bindAdapter() {
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        int spanCount = layoutManager == null ? 0 : layoutManager.getSpanCount();
        // With the single span set in onCreateView, a 1080 px wide screen gives 1080 / 1 = 1080.
        int spanWidth = getResources().getDisplayMetrics().widthPixels / spanCount;
        getAdapter().setSpanCount(spanWidth);

        // currentItem takes priority over panelItem, so at most one season is loaded here.
        if (currentItem instanceof SeasonItem) {
            loadSeason((SeasonItem) currentItem);
        } else if (panelItem instanceof SeasonItem) {
            loadSeason((SeasonItem) panelItem);
        }

        // The adapter is attached right after the load starts; its items arrive later on the ui
        // scheduler.
        recyclerView.setAdapter(getAdapter());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the injected fields, such as resources and dataProvider, before any view callback
        // uses them.
        ApplicationComponentAccess.getAppComponent(requireContext()).inject(this);
        readArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_detail_pages, container, false);

        recyclerView = view.findViewById(ViewIds.recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(view.getContext(), 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new PaddingItemDecoration(getResources().getDimensionPixelSize(DimenIds.item_padding_bottom),
                getResources().getDimensionPixelSize(DimenIds.item_padding_inner_detail),
                getResources().getDimensionPixelSize(DimenIds.item_padding_outer_detail), 0));

        return view;
    }

    @Override
    public void onDestroy() {
        // Disposes any subscription still held, including status subscriptions added by
        // PagesObserver.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has assigned recyclerView, which bindAdapter dereferences.
        setupAdapter();
    }

    // Receives the season's items and, when download state is available, merges it into the members first
    static class PagesObserver extends d_2 {

        final DetailPagesFragment fragment;

        PagesObserver(DetailPagesFragment fragment) {
            this.fragment = fragment;
        }

        // passes the status through unchanged so the chain can continue with it
        private ManagerStatus applyMembers(Items items, ManagerStatus downloadManagerStatus) {
            if (items != null) {
                fragment.getDownloadViewModel().applyManagerStatus(items.getMembers(), downloadManagerStatus);
            }
            return downloadManagerStatus;
        }

        @SuppressWarnings("unused")
        private void onMembersLoaded(Items items, ManagerStatus downloadManagerStatus) {
            fragment.onItemsLoaded(items);
        }

        private void onMembersError(Items items, Throwable error) {
            // An error in the status stream still shows the items, just without download state.
            AppLog.LOGGER.error(error);
            // failed to update the members, just load the items
            fragment.onItemsLoaded(items);
        }

        public void loadItems(Items items) {
            // Merging happens only when the download value is true and a download view model
            // exists; otherwise the items go straight to the fragment.
            if (LiveDataKt.booleanValue(fragment.downloadRepository.getValue()) && fragment.getDownloadViewModel() != null) {
                DisposableHandle observable =
                        fragment.getDownloadViewModel().getManagerStatus()
                                .map(downloadManagerStatuses -> applyMembers(items, downloadManagerStatuses))
                                .subscribeOn(fragment.schedulers.io())
                                .compose(fragment.bindUntilEvent(LifecycleEvent.DESTROY_VIEW))
                                .observeOn(fragment.schedulers.ui())
                                .subscribe(downloadManagerStatus -> onMembersLoaded(items, downloadManagerStatus), throwable -> onMembersError(items, throwable));
                fragment.disposables.add(observable);
            } else fragment.onItemsLoaded(items);
            // The status subscription is held in the fragment's bag, so disposing this observer
            // does not stop it.
            dispose();
        }

        @Override
        public void onError(Throwable t) {
            // A cancellation returns early with no toast, no log and no dispose call.
            if (t instanceof CancellationException) return;
            fragment.showGenericError();
            AppLog.LOGGER.errorWithMessage(t, "An error occurred while updating the category");
            dispose();
        }


        @Override
        public void onSuccess(Object res) {
            // Every successful result goes through loadItems, which decides whether to merge
            // download state first.
            loadItems((Items)res);
        }
    }
}
