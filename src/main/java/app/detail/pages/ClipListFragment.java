/*
 * Shows a collection of items in a grid and loads its contents over the network. onCreate injects
 * dependencies and reads the bundle that newInstance writes. onViewCreated builds the grid and
 * adapter and starts a load, and showItem switches to another item later. Each load takes a
 * NetworkManager from the injected Single, fetches the item list on an io thread, and hands the
 * result to the inherited loadItems on the main thread. Pending loads are kept in one
 * CompositeDisposable that onDestroy clears.
 */
package app.detail.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privoza.delta.common.ContentRepository;
import com.privoza.delta.commonuilib.view.itemdecoration.PaddingItemDecoration;
import com.privoza.delta.inject.ApplicationComponentAccess;
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector;
import com.privoza.delta.network.model.shared.Items;
import com.privoza.delta.network.model.shared.item.AbstractItem;
import com.privoza.delta.network.model.shared.item.VideoListItem;

import app.detail.AbstractCollectionFragment;
import app.detail.ItemGridAdapter;
import app.epg.items.Clock2;
import com.privoza.delta.network.NetworkManager;
import app.resources15.DimenIds;
import app.resources15.LayoutIds;
import app.resources15.ViewIds;

import timber.log.Timber;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import io.reactivex.disposables.CompositeDisposable;

public class ClipListFragment extends AbstractCollectionFragment {
    /**
     * These four fields are never assigned in this class; onCreate's inject call runs before any
     * of them is read.
     */
    Clock2 contentRepository;
    ContentRepository analytics;
    /**
     * Emits the NetworkManager that loadCategory casts and uses for each fetch.
     */
    Single viewModelFactory;
    PlayabilityStateSelector playabilitySelector;
    /**
     * Holds every pending load so onDestroy can cancel them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private RecyclerView recyclerView;
    private AbstractItem panelItem;
    private String collectionTitle;
    private AbstractItem currentItem;

    private void readArguments() {
        Bundle args = getArguments();
        // Without arguments the fields below are left unset and the collection id is not set.
        if (args == null) {
            Timber.d("Called getArguments() but was null.");
            return;
        }

        // An absent item falls back to an empty AbstractItem and an absent string to "", so these
        // fields are not null once arguments exist.
        panelItem = args.getParcelable("ARG_PANEL") != null ? args.getParcelable("ARG_PANEL") : new AbstractItem();
        currentItem = args.getParcelable("ARG_CURRENT_VIEW") != null ? args.getParcelable("ARG_CURRENT_VIEW") : new AbstractItem();
        collectionTitle = args.getString("ARG_COLLECTION_TITLE", "");
        setCollectionId(args.getString("DETAIL_ITEM_REF_ID") != null ? args.getString("DETAIL_ITEM_REF_ID") : "");
    }

    /**
     * The cast requires a VideoListItem; the request uses the ref id of its nested Items.
     */
    private static SingleSource fetchCollection(AbstractItem item, NetworkManager networkManager) {
        VideoListItem videoListItem = (VideoListItem) item;
        return networkManager.getItemsList(videoListItem.getItems().getRefId());
    }

    private void setupAdapter() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        setAdapter(new ItemGridAdapter(contentRepository, layoutInflater, viewModelFactory, playabilitySelector, collectionTitle, this));
        // Reads the layout manager from recyclerView, so setupRecyclerView must run before this
        // method.
        GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        int spanCount = gridLayoutManager == null ? 0 : gridLayoutManager.R();
        // Divides the screen width in pixels by the grid manager's R() value, which is 0 when no
        // grid manager is attached; a width of 1080 and a value of 3 give 360.
        getAdapter().setSpanCount(getResources().getDisplayMetrics().widthPixels / spanCount);

        recyclerView.setAdapter(getAdapter());
    }

    private void setupRecyclerView(View view) {
        recyclerView = view.findViewById(ViewIds.recyclerView);
        // The grid starts with a single span.
        GridLayoutManager rvLayoutManager = new GridLayoutManager(view.getContext(), 1);
        recyclerView.setLayoutManager(rvLayoutManager);
        recyclerView.addItemDecoration(new PaddingItemDecoration(
                getResources().getDimensionPixelSize(DimenIds.item_padding_bottom),
                getResources().getDimensionPixelSize(DimenIds.item_padding_inner_detail),
                getResources().getDimensionPixelSize(DimenIds.item_padding_outer_detail),
                0
        ));
    }


    /*
     Creates the fragment with its arguments
     */

    public static ClipListFragment newInstance(
            AbstractItem panelItem,
            AbstractItem currentItem,
            String compositeId,
            String collectionTitle) {

        // The keys written here are the ones readArguments reads, so both must change together.
        ClipListFragment clipListFragment = new ClipListFragment();
        Bundle args = new Bundle();
        args.putParcelable("ARG_PANEL", panelItem);
        args.putParcelable("ARG_CURRENT_VIEW", currentItem);
        args.putString("DETAIL_ITEM_REF_ID", compositeId);
        args.putString("ARG_COLLECTION_TITLE", collectionTitle);
        clipListFragment.setArguments(args);
        return clipListFragment;
    }


    public void showItem(AbstractItem abstractItem) {
        // Reselecting the current item only refreshes the loading state and sends no new request.
        if (abstractItem.equals(currentItem)) {
            updateLoadingState();
            return;
        }
        currentItem = abstractItem;
        // Writing the item back to the arguments lets readArguments restore it if the fragment is
        // created again.
        getArguments().putParcelable("ARG_CURRENT_VIEW", abstractItem);
        loadCategory(abstractItem);
    }

    public void loadCategory(AbstractItem abstractItem) {

        // Any failure in the chain, including the fetch, ends in onError on the main thread.
        io.reactivex.disposables.Disposable itemsDisposable = (io.reactivex.disposables.Disposable) viewModelFactory
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(networkManager2 -> fetchCollection(abstractItem,(NetworkManager)networkManager2))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.d_2<Items>() {

                    @Override
                    public void onSuccess(Items items) {
                        handleItems(items);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Timber.e(throwable, "An error occurred while updating the category");
                        updateLoadingState();
                        dispose();
                    }

                    public void handleItems(Items items) {
                        updateLoadingState();
                        loadItems(items);
                        // Each observer disposes itself after its one result or error.
                        this.dispose();
                    }
                });

        disposables.add(itemsDisposable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationComponentAccess.getAppComponent(requireContext()).inject(this);
        readArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_detail_pages, container, false);
    }

    @Override
    public void onDestroy() {
        // Cancels loads still in flight so their callbacks do not reach a destroyed fragment.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView(view);
        setupAdapter();
        // Loads the current item when it is a VideoListItem, otherwise the panel item.
        loadCategory(currentItem instanceof VideoListItem ? currentItem : panelItem);
    }
}
