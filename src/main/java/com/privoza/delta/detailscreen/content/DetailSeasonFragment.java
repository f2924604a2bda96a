/*
 * Shows the episodes of one season as a single-column list inside a content detail screen.
 * newInstance packs the panel, the current item, the detail ref id and the collection title into
 * the arguments, and onCreate injects dependencies and reads those arguments back. onViewCreated
 * builds the adapter and starts loading episodes through the detail screen view model; the results
 * reach the adapter on the ui scheduler, followed by onContentLoaded. Every subscription is bound
 * to DESTROY_VIEW and also kept in a CompositeDisposable that is cleared in onDestroy.
 */
package com.privoza.delta.detailscreen.content;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.VideoBookmarkManager;
import com.privoza.delta.common.scheduler.AppSchedulerProvider;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.commonuilib.extension.LiveDataKt;
import com.privoza.delta.commonuilib.view.itemdecoration.PaddingItemDecoration;
import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.detailscreenredesign.content.ContentDetailFragment;
import com.privoza.delta.detailscreenredesign.content.DetailAdapter;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.inject.ApplicationComponentKt;
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector;
import com.privoza.delta.network.NetworkManager;
import com.privoza.delta.network.model.shared.Items;
import com.privoza.delta.network.model.shared.item.AbstractItem;
import com.privoza.delta.network.model.shared.item.SeasonItem;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.concurrent.CancellationException;

import javax.inject.Inject;

import timber.log.Timber;

public final class DetailSeasonFragment extends ContentDetailFragment {

    private static final String ARG_PANEL = "ARG_PANEL";
    private static final String ARG_CURRENT_VIEW = "ARG_CURRENT_VIEW";
    /**
     * These keys are written by newInstance and read by extractArgs; refreshItem rewrites
     * ARG_CURRENT_VIEW so the arguments always hold the latest item.
     */
    private static final String ARG_DETAIL_ITEM_REF_ID = "DETAIL_ITEM_REF_ID";
    private static final String ARG_COLLECTION_TITLE_ANALYTICS = "ARG_COLLECTION_TITLE";

    /**
     * Fallback source of a season: updateLayout loads from panel only when currentItem is not a
     * SeasonItem.
     */
    AbstractItem panel;
    private AbstractItem currentItem;
    private String collectionTitle;

    protected RecyclerView recyclerView;
    /**
     * Provides the io and ui schedulers used by both subscriptions in this fragment.
     */
    protected SchedulerProvider scheduler = AppSchedulerProvider.INSTANCE;

    @Inject
    DateProvider dateProvider;
    @Inject
    StringProvider stringProvider;
    @Inject
    Single<NetworkManager> networkManager;
    @Inject
    FeatureFlagReader featureFlagReader;
    @Inject
    VideoBookmarkManager videoBookmarkManager;
    @Inject
    PlayabilityStateSelector playabilityStateSelector;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here so dateProvider, networkManager and the other fields are set
        // before onViewCreated passes them to the DetailAdapter.
        ApplicationComponentKt.getAppComponent(requireContext()).inject(this);
        // Reading arguments here means collectionTitle is ready before initializeViews hands it to
        // the adapter.
        extractArgs();

    }

    public static DetailSeasonFragment newInstance(AbstractItem panel, AbstractItem currentItem, String detailItemRefId, String collectionTitle) {
        DetailSeasonFragment fragment = new DetailSeasonFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PANEL, panel);
        args.putParcelable(ARG_CURRENT_VIEW, currentItem);
        args.putString(ARG_DETAIL_ITEM_REF_ID, detailItemRefId);
        args.putString(ARG_COLLECTION_TITLE_ANALYTICS, collectionTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_pages, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);

        // One span gives a single column, and updateLayout divides the screen width by this count
        // to size images.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(view.getContext(), 1);

        recyclerView.setLayoutManager(gridLayoutManager);

        recyclerView.addItemDecoration(new PaddingItemDecoration(
                getResources().getDimensionPixelSize(R.dimen.item_padding_bottom),
                getResources().getDimensionPixelSize(R.dimen.item_padding_inner_detail),
                getResources().getDimensionPixelSize(R.dimen.item_padding_outer_detail),
                0));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeViews();
    }

    @Override
    public void onDestroy() {
        // Disposes every pending episode load and download-status subscription that is still
        // running.
        compositeDisposable.clear();
        super.onDestroy();
    }


    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * With no arguments it logs and leaves the fields untouched; a missing panel or current item
     * becomes an empty AbstractItem, so neither field is left null by this path.
     */
    private void extractArgs() {
        Bundle args = getArguments();
        if (args == null) {
            Timber.e("Called getArguments() but was null.");
            return;
        }
        panel = (args.getParcelable(ARG_PANEL) != null) ?
                args.getParcelable(ARG_PANEL) : new AbstractItem();
        currentItem = (args.getParcelable(ARG_CURRENT_VIEW) != null) ?
                args.getParcelable(ARG_CURRENT_VIEW) : new AbstractItem();
        // A missing title becomes an empty string, which is what the adapter then receives.
        collectionTitle = args.getString(ARG_COLLECTION_TITLE_ANALYTICS, "");
        setDetailItemRefId((args.getString(ARG_DETAIL_ITEM_REF_ID) != null) ? args.getString(ARG_DETAIL_ITEM_REF_ID) : "");
    }

    /**
     * Reuses the loaded list when the same item is selected again, only signalling completion; any
     * other item is reloaded. The item must not be null, since equals is called on it.
     */
    public void setCurrentItem(AbstractItem item) {
        if (item.equals(currentItem)) {
            onContentLoaded();
        } else {
            refreshItem(item);
        }
    }

    /**
     * Stores the item in both the field and the arguments. Only a SeasonItem starts a load; other
     * item types are stored without changing the list.
     */
    public void refreshItem(AbstractItem currentItem) {
        this.currentItem = currentItem;
        Bundle args = getArguments();
        if (args != null) {
            args.putParcelable(ARG_CURRENT_VIEW, currentItem);
        }
        if (currentItem instanceof SeasonItem) {
            updateSeasonItems((SeasonItem) currentItem);
        }
    }

    //region Load Episodes for Season
    private void updateSeasonItems(@NonNull SeasonItem seasonItem) {
        // A season with no episodes object, or with an empty episodes ref id, shows the generic
        // error toast and sends no request.
        String refId = (seasonItem.getEpisodes() != null) ? seasonItem.getEpisodes().getRefId() : "";
        if (TextUtils.isEmpty(refId)) {
            displayGenericErrorToast();
            return;
        }

        // Without a view model there is nothing to fetch from, so it returns without any message.
        if (getDetailScreenViewModel() == null) {
            return;
        }

        // The fetch runs on the io scheduler, delivers on the ui scheduler and is cut off when the
        // view is destroyed; adding it to compositeDisposable also covers onDestroy.
        Disposable disposable = getDetailScreenViewModel().getItems(refId)
                .subscribeOn(scheduler.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(scheduler.ui())
                .subscribeWith(new DisposableSingleObserver<Items>() {
                    @Override
                    public void onSuccess(Items items) {
                        // When offline video is available, the episode list is shown only after
                        // download statuses are refreshed. Each engine status emitted first
                        // refreshes the status of items.getMembers(), then updates the adapter, so
                        // the list can be redrawn more than once.
                        if (LiveDataKt.booleanValue(offlineVideoRepository.isAvailable()) && downloadVideoViewModel != null) {
                            Disposable refereshVisibleItemOnBindDis = downloadVideoViewModel.getNewEngineStatus()
                                    .map(engineStatus -> {
                                        if (items != null) {
                                            downloadVideoViewModel.refreshDownloadStatusOf(items.getMembers(), engineStatus);
                                        }
                                        return engineStatus;
                                    })
                                    .subscribeOn(scheduler.io())
                                    .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                                    .observeOn(scheduler.ui())
                                    .subscribe(engineStatus -> updateSeasonItems(items), throwable -> {
                                        Timber.e(throwable);
                                        updateSeasonItems(items);
                                    });
                            compositeDisposable.add(refereshVisibleItemOnBindDis);
                        } else {
                            updateSeasonItems(items);
                        }
                        // The single has produced its one result, so the observer releases itself;
                        // the engine-status subscription is separate and stays in
                        // compositeDisposable.
                        dispose();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A cancelled load is dropped without a toast or a log.
                        if (e instanceof CancellationException) {
                            // No need to report any errors when the task is cancelled
                            return;
                        }

                        displayGenericErrorToast();
                        Timber.e(e, "An error occurred while updating the category");
                        dispose();
                    }
                });
        compositeDisposable.add(disposable);
    }

    /**
     * Adapter update for fetched episodes, always followed by the onContentLoaded signal.
     */
    private void updateSeasonItems(Items items) {
        updateAdapterItems(items);
        onContentLoaded();
    }

    private void displayGenericErrorToast() {
        // The toast needs the fragment to be attached, because it uses the fragment's context.
        if (isAdded()) {
            Toast.makeText(getContext(), stringProvider.getString(R.string.msg_error_generic), Toast.LENGTH_SHORT).show();
        }
    }
    //endregion

    private void initializeViews() {
        // The fragment passes itself as the adapter's last argument, and collectionTitle comes
        // from the arguments read in onCreate.
        setDetailAdapter(new DetailAdapter(
                dateProvider,
                LayoutInflater.from(getContext()),
                networkManager,
                playabilityStateSelector,
                collectionTitle,
                this));
        updateLayout();
    }

    protected void updateLayout() {
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        // With the single-column layout from onCreateView, a 1080-pixel-wide display gives 1080 /
        // 1 = 1080 as the target image width.
        int spanCount = (layoutManager == null) ? 0 : layoutManager.getSpanCount();
        getDetailAdapter().setTargetImageWidth(getResources().getDisplayMetrics().widthPixels / spanCount);
        // currentItem takes priority over panel, so a season chosen by refreshItem replaces the
        // panel's season when the view is rebuilt.
        if (currentItem instanceof SeasonItem) {
            updateSeasonItems((SeasonItem) currentItem);
        } else if (panel instanceof SeasonItem) {
            updateSeasonItems((SeasonItem) panel);
        }
        // The adapter is attached after the load starts; the fetched items reach it later on the
        // ui scheduler.
        recyclerView.setAdapter(getDetailAdapter());
    }
}
