/*
 * Shows the child items of a video list in a single-column list, loaded from the network when the
 * view is created or the current item changes. newInstance packs the panel, current item, detail
 * ref id and collection title into the arguments. onCreate injects dependencies and unpacks those
 * arguments, and onViewCreated builds the list and adapter before loading. updateItem fetches on
 * the io scheduler and hands results to the inherited onContentLoaded and updateAdapterItems on
 * the main thread. Pending loads are kept in compositeDisposable until onDestroy clears them.
 */
package com.privoza.delta.detailscreen.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.VideoBookmarkManager;
import com.privoza.delta.commonuilib.view.itemdecoration.PaddingItemDecoration;
import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.detailscreenredesign.content.ContentDetailFragment;
import com.privoza.delta.detailscreenredesign.content.DetailAdapter;
import com.privoza.delta.inject.ApplicationComponentKt;
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector;
import com.privoza.delta.network.NetworkManager;
import com.privoza.delta.network.model.shared.Items;
import com.privoza.delta.network.model.shared.item.AbstractItem;
import com.privoza.delta.network.model.shared.item.VideoListItem;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

public class DetailClipFragment extends ContentDetailFragment {

    /**
     * Keys under which newInstance writes the arguments and extractArgs and setCurrentItem read or
     * rewrite them.
     */
    private static final String ARG_DETAIL_ITEM_REF_ID = "DETAIL_ITEM_REF_ID";
    private static final String ARG_PANEL = "ARG_PANEL";
    private static final String ARG_CURRENT_VIEW = "ARG_CURRENT_VIEW";
    private static final String ARG_COLLECTION_TITLE_ANALYTICS = "ARG_COLLECTION_TITLE";

    /**
     * A Single that emits the manager; each updateItem call subscribes to it again before
     * fetching.
     */
    @Inject
    Single<NetworkManager> networkManager;
    @Inject
    DateProvider dateProvider;
    @Inject
    VideoBookmarkManager videoBookmarkManager;
    @Inject
    PlayabilityStateSelector playabilityStateSelector;

    private RecyclerView recyclerView;
    private String collectionTitle;

    /**
     * Set from the arguments, or to an empty AbstractItem when the argument is absent.
     */
    private AbstractItem panel;
    private AbstractItem currentItem;
    /**
     * Holds every load started by updateItem; it lives until onDestroy, not onDestroyView.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Stores all four values in the fragment's arguments, so they come back through extractArgs
     * when the system recreates the fragment.
     */
    public static DetailClipFragment newInstance(AbstractItem bundle, AbstractItem viewSetItem, String detailItemRefId,
                                                 String collectionTitleAnalytics) {
        DetailClipFragment fragment = new DetailClipFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(ARG_PANEL, bundle);
        arguments.putParcelable(ARG_CURRENT_VIEW, viewSetItem);
        arguments.putString(ARG_DETAIL_ITEM_REF_ID, detailItemRefId);
        arguments.putString(ARG_COLLECTION_TITLE_ANALYTICS, collectionTitleAnalytics);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before onViewCreated, because initAdapter and updateItem read the
        // injected fields.
        ApplicationComponentKt.getAppComponent(requireContext()).inject(this);
        extractArgs();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_detail_pages, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initAdapter();
        // An empty placeholder is not a VideoListItem, so a missing current item falls back to
        // loading the panel's list.
        updateItem(currentItem instanceof VideoListItem ? currentItem : panel);
    }

    @Override
    public void onDestroy() {
        // Disposes any load still in flight so its callbacks no longer run against this fragment.
        compositeDisposable.clear();
        super.onDestroy();
    }

    private void extractArgs() {
        @Nullable Bundle arguments = getArguments();
        // Without arguments, panel, currentItem and collectionTitle keep their defaults and no
        // detail ref id is set.
        if (arguments == null) {
            Timber.e("Called getArguments() but was null.");
            return;
        }

        panel = arguments.getParcelable(ARG_PANEL) != null ? arguments.getParcelable(ARG_PANEL) : new AbstractItem();
        currentItem = arguments.getParcelable(ARG_CURRENT_VIEW) != null ? arguments.getParcelable(ARG_CURRENT_VIEW) : new AbstractItem();
        // An absent title becomes an empty string before it is passed to the adapter.
        collectionTitle = arguments.getString(ARG_COLLECTION_TITLE_ANALYTICS, "");
        setDetailItemRefId(arguments.getString(ARG_DETAIL_ITEM_REF_ID) != null ? arguments.getString(ARG_DETAIL_ITEM_REF_ID) : "");
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);

        // A span count of 1 makes the grid a plain vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(view.getContext(), 1);
        recyclerView.setLayoutManager(layoutManager);

        PaddingItemDecoration paddingItemDecoration = new PaddingItemDecoration(
                getResources().getDimensionPixelSize(R.dimen.item_padding_bottom),
                getResources().getDimensionPixelSize(R.dimen.item_padding_inner_detail),
                getResources().getDimensionPixelSize(R.dimen.item_padding_outer_detail),
                0);
        recyclerView.addItemDecoration(paddingItemDecoration);
    }

    private void initAdapter() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        setDetailAdapter(new DetailAdapter(dateProvider, inflater, networkManager, playabilityStateSelector, collectionTitle, this));

        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        int spanCount = layoutManager == null ? 0 : layoutManager.getSpanCount();
        // Images are sized to one column's share of the screen; for example, a 1080-pixel-wide
        // display with one span gives 1080.
        getDetailAdapter().setTargetImageWidth(getResources().getDisplayMetrics().widthPixels / spanCount);

        recyclerView.setAdapter(getDetailAdapter());
    }

    public void setCurrentItem(final AbstractItem item) {
        // Reselecting the same item skips the fetch and only signals that loading is finished.
        if (item.equals(currentItem)) {
            onContentLoaded();
        } else {
            currentItem = item;
            // Writing the new item back into the arguments makes extractArgs restore it if the
            // fragment is recreated.
            getArguments().putParcelable(ARG_CURRENT_VIEW, item);
            updateItem(item);
        }
    }

    public void updateItem(final AbstractItem item) {
        // The item is cast to VideoListItem, and the ref id of its nested Items picks the list to
        // fetch. Work starts on the io scheduler, and results are delivered on the main thread.
        Disposable disposable = networkManager.subscribeOn(Schedulers.io())
                .flatMap(manager ->
                        manager.getItemsList(((VideoListItem) item).getItems().getRefId())
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<Items>() {
                    @Override
                    public void onSuccess(Items items) {
                        // The loaded state is signalled before the adapter receives the new items.
                        onContentLoaded();
                        updateAdapterItems(items);
                        // Disposing here ends this observer, but its entry stays in
                        // compositeDisposable until onDestroy.
                        dispose();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "An error occurred while updating the category");
                        // A failure still ends the loading state; the adapter keeps whatever items
                        // it had.
                        onContentLoaded();
                        dispose();
                    }
                });
        compositeDisposable.add(disposable);
    }
}
