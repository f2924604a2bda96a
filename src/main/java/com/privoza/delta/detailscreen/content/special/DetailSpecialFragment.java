/*
 * Shows one panel of items in a single-column list on a detail page through a DetailAdapter.
 * newInstance packs the arguments, onCreate injects and unpacks them, and onViewCreated builds the
 * adapter and feeds it the items. When offline video is available, updateItem may first subscribe
 * to the download engine's status stream and refresh each item's download status on every emission
 * before the items reach the adapter. Those subscriptions are gathered in a CompositeDisposable
 * that onDestroy clears.
 */
package com.privoza.delta.detailscreen.content.special;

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
import com.privoza.delta.commonuilib.extension.LiveDataKt;
import com.privoza.delta.commonuilib.view.itemdecoration.PaddingItemDecoration;
import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.detailscreenredesign.content.ContentDetailFragment;
import com.privoza.delta.detailscreenredesign.content.DetailAdapter;
import com.privoza.delta.inject.ApplicationComponentKt;
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector;
import com.privoza.delta.network.NetworkManager;
import com.privoza.delta.network.model.shared.Items;
import com.privoza.delta.network.model.shared.item.AbstractItem;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import timber.log.Timber;

public class DetailSpecialFragment extends ContentDetailFragment {

    /**
     * These keys hold the same string values as in DetailSpecialClipFragment, but here they are
     * private.
     */
    private static final String ARG_CURRENT_VIEW = "ARG_CURRENT_VIEW";
    private RecyclerView recyclerView;

    private static final String ARG_PANEL = "ARG_PANEL";
    private static final String ARG_DETAIL_ITEM_REF_ID = "DETAIL_ITEM_REF_ID";
    private static final String ARG_COLLECTION_TITLE_ANALYTICS = "ARG_COLLECTION_TITLE";

    @Inject
    Single<NetworkManager> networkManager;
    @Inject
    DateProvider dateProvider;
    @Inject
    VideoBookmarkManager videoBookmarkManager;
    @Inject
    PlayabilityStateSelector playabilityStateSelector;

    private String collectionTitle;
    private Items items;
    private AbstractItem currentItem;
    /**
     * Collects every subscription made in updateItem; one is added per call on the offline path,
     * and all are disposed together in onDestroy.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public static DetailSpecialFragment newInstance(Items items, AbstractItem currentView, String refId, String collectionTitle) {
        DetailSpecialFragment fragment = new DetailSpecialFragment();
        Bundle args = new Bundle();

        args.putParcelable(ARG_PANEL, items);
        args.putParcelable(ARG_CURRENT_VIEW, currentView);
        args.putString(ARG_DETAIL_ITEM_REF_ID, refId);
        args.putString(ARG_COLLECTION_TITLE_ANALYTICS, collectionTitle);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before onViewCreated, which hands the injected dependencies to the
        // adapter.
        ApplicationComponentKt.getAppComponent(requireContext()).inject(this);
        extractArgs();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_movie, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);

        // A fixed span count of 1 lays the items out as a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(view.getContext(), 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(
                new PaddingItemDecoration(
                        getResources().getDimensionPixelSize(R.dimen.item_padding_bottom),
                        getResources().getDimensionPixelSize(R.dimen.item_padding_inner),
                        getResources().getDimensionPixelSize(R.dimen.item_padding_outer_detail),
                        0));

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setDetailAdapter(new DetailAdapter(
                dateProvider, LayoutInflater.from(getContext()),
                networkManager, playabilityStateSelector, collectionTitle, this));

        GridLayoutManager layoutManager = (GridLayoutManager) (recyclerView.getLayoutManager());
        int spanCount = layoutManager == null ? 0 : layoutManager.getSpanCount();
        // With one column the target width is the full screen width, e.g. 1080 px / 1 = 1080 px.
        getDetailAdapter().setTargetImageWidth(getResources().getDisplayMetrics().widthPixels / spanCount);
        updateItem(items);
        recyclerView.setAdapter(getDetailAdapter());
    }

    @Override
    public void onDestroy() {
        // clear() disposes all pending engine-status subscriptions so no callback updates the
        // adapter after the fragment is destroyed.
        compositeDisposable.clear();
        super.onDestroy();
    }

    private void extractArgs() {
        Bundle args = getArguments();
        if (args == null) {
            Timber.e("Called getArguments() but was null.");
            return;
        }

        // Missing values fall back to an empty Items and a new AbstractItem so later code gets
        // non-null objects; everything stays unset if the arguments Bundle is null.
        items = args.getParcelable(ARG_PANEL) != null ? args.getParcelable(ARG_PANEL) : new Items();
        currentItem = args.getParcelable(ARG_CURRENT_VIEW) != null ? args.getParcelable(ARG_CURRENT_VIEW) : new AbstractItem();
        collectionTitle = args.getString(ARG_COLLECTION_TITLE_ANALYTICS, "");
        setDetailItemRefId(args.getString(ARG_DETAIL_ITEM_REF_ID) != null ? args.getString(ARG_DETAIL_ITEM_REF_ID) : "");
    }

    public void setCurrentItem(AbstractItem currentItem) {
        // A non-null item is required since equals is called on it; an equal item skips the
        // refresh.
        if (!currentItem.equals(this.currentItem)) {
            this.currentItem = currentItem;
            // Saved into the arguments so extractArgs restores it if the fragment is recreated.
            getArguments().putParcelable(ARG_CURRENT_VIEW, currentItem);
            updateItem(items);
        }
    }

    /**
     * The parameter shadows the field, and the lambdas below capture the parameter, so the list
     * passed in is the one refreshed and shown.
     */
    public void updateItem(Items items) {
        // With offline video available, refresh download states on each engine status before showing the items
        if (LiveDataKt.booleanValue(offlineVideoRepository.isAvailable()) && downloadVideoViewModel != null) {
            // Results are moved to the main thread because the subscriber updates the adapter.
            Disposable disposable = downloadVideoViewModel.getNewEngineStatus()
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(status -> {
                        // A null list skips the status refresh but is still passed to
                        // updateAdapterItems.
                        if (items != null) {
                            downloadVideoViewModel.refreshDownloadStatusOf(items.getMembers(), status);
                        }
                        updateAdapterItems(items);
                    }, e -> {
                        Timber.e(e);
                        updateAdapterItems(items);
                    });
            compositeDisposable.add(disposable);
        } else {
            // Without offline video or a download view model, the items go to the adapter at once.
            updateAdapterItems(items);
        }
    }
}
