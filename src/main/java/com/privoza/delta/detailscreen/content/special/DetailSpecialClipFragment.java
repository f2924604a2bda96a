/*
 * Shows one panel of items in a multi-column grid on a detail page, rendering them through a
 * DetailAdapter. newInstance packs the panel, the selected item, a reference id and a title into
 * the arguments Bundle. onCreate injects dependencies and unpacks the arguments, and onCreateView
 * builds the grid RecyclerView. onViewCreated then creates the adapter, sizes images to one column
 * and hands it the items before attaching it. setCurrentItem writes a new selection back into the
 * arguments so the fragment reads it again if it is recreated.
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

import javax.inject.Inject;

import timber.log.Timber;

public class DetailSpecialClipFragment extends ContentDetailFragment {

    public static final String ARG_CURRENT_VIEW = "ARG_CURRENT_VIEW";

    public static final String ARG_PANEL = "ARG_PANEL";
    private static final String ARG_DETAIL_ITEM_REF_ID = "DETAIL_ITEM_REF_ID";
    private static final String ARG_COLLECTION_TITLE_ANALYTICS = "ARG_COLLECTION_TITLE";

    private RecyclerView recyclerView;

    @Inject
    Single<NetworkManager> networkManager;
    @Inject
    DateProvider dateProvider;
    @Inject
    VideoBookmarkManager videoBookmarkManager;
    @Inject
    PlayabilityStateSelector playabilityStateSelector;
    private String collectionTitle;
    /**
     * Set by extractArgs, which swaps in an empty Items or a new AbstractItem when the argument is
     * missing; both stay null if the fragment has no arguments Bundle at all.
     */
    private Items items;
    private AbstractItem currentItem;

    /**
     * Any argument may be null here; extractArgs replaces null values with defaults when the
     * fragment is created.
     */
    public static DetailSpecialClipFragment newInstance(Items items, AbstractItem currentView, String refId, String collectionTitle) {
        DetailSpecialClipFragment fragment = new DetailSpecialClipFragment();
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
        // Injection has to run before onViewCreated, which passes the injected dateProvider,
        // networkManager and playabilityStateSelector to the adapter.
        ApplicationComponentKt.getAppComponent(requireContext()).inject(this);
        extractArgs();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_movie, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);

        // The column count comes from an integer resource, so it can differ per device
        // configuration.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(view.getContext(), view.getResources().getInteger(R.integer.onboarding_fav_columns));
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

        // Each image gets the screen width split evenly across the columns, e.g. 1080 px over 3
        // columns gives 360 px.
        GridLayoutManager layoutManager = (GridLayoutManager) (recyclerView.getLayoutManager());
        int spanCount = layoutManager == null ? 0 : layoutManager.getSpanCount();
        getDetailAdapter().setTargetImageWidth(getResources().getDisplayMetrics().widthPixels / spanCount);
        // Items are handed to the adapter before it is attached to the RecyclerView.
        updateItem(items);
        recyclerView.setAdapter(getDetailAdapter());
    }

    private void extractArgs() {
        Bundle args = getArguments();
        if (args == null) {
            Timber.e("Called getArguments() but was null.");
            return;
        }

        items = args.getParcelable(ARG_PANEL) != null ? args.getParcelable(ARG_PANEL) : new Items();
        currentItem = args.getParcelable(ARG_CURRENT_VIEW) != null ? args.getParcelable(ARG_CURRENT_VIEW) : new AbstractItem();
        // Bundle.getString with a default also returns the default when the key holds an explicit
        // null.
        collectionTitle = args.getString(ARG_COLLECTION_TITLE_ANALYTICS, "");
        // A missing or null reference id becomes an empty string.
        setDetailItemRefId(args.getString(ARG_DETAIL_ITEM_REF_ID) != null ? args.getString(ARG_DETAIL_ITEM_REF_ID) : "");
    }

    public void setCurrentItem(AbstractItem currentItem) {
        // The item must be non-null because equals is called on it; passing the item already shown
        // does nothing, so no redundant adapter refresh happens.
        if (!currentItem.equals(this.currentItem)) {
            this.currentItem = currentItem;
            // Storing the selection in the arguments lets extractArgs restore it if the fragment
            // is recreated.
            getArguments().putParcelable(ARG_CURRENT_VIEW, currentItem);
            updateItem(items);
        }
    }

    /**
     * Passes the items straight to the base class's updateAdapterItems with no further processing.
     */
    public void updateItem(Items items) {
        updateAdapterItems(items);
    }
}
