/*
 * Base RecyclerView adapter that keeps a list of items, replaces it through DiffUtil, and adds one
 * trailing loading row while the current pagination view has a next link. New data flows from
 * setItems, setItemsNoPaging or the public updateListItems into getDiff, then into the private
 * updateListItems, which swaps the list, dispatches the diff and notifies the data listener. When
 * the loading row is bound, the subclass's loadNextPage is called and the request time is
 * recorded. When that page arrives, fallbackOnInvalidPagination reports how long it took and may
 * request an earlier page instead of applying the new data.
 */
package com.privoza.delta.commonuilib;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.privoza.delta.commonuilib.viewholder.LoadingViewHolder;
import com.privoza.delta.network.model.shared.Items;
import com.privoza.delta.network.model.shared.PaginationView;
import com.privoza.delta.network.model.shared.item.AbstractItem;
import com.privoza.delta.network.model.shared.item.VideoItem;

import java.util.ArrayList;
import java.util.List;

public abstract class PaginatedAdapter extends RecyclerView.Adapter {
    private final List<AbstractItem> items;
    private int mLoadingLayoutId;
    private LayoutInflater mInflater;

    /**
     * Pagination view of the most recently applied page; hasMoreResults, getItemCount and
     * showLoadingItem all depend on it.
     */
    protected PaginationView nextPage;

    private OnDataChangedListener onDataChangedListener;
    private OnPageLoadListener onPageLoadListener;

    /**
     * Start time of the outstanding page request in millis, or null when no request is pending; it
     * is cleared once the duration has been reported.
     */
    private Long loadingNextPageAt = null;

    private void dispatchDiffResult(DiffUtil.DiffResult result) {
        result.dispatchUpdatesTo(this);
    }

    private void dispatchLoadNextPage(Context context, PaginationView paginationView) {
        // Stamped before delegating so the elapsed time covers the whole subclass request.
        loadingNextPageAt = System.currentTimeMillis();
        loadNextPage(context, paginationView);
    }

    private void loadNextPage(Context context) {
        dispatchLoadNextPage(context, nextPage);
    }

    private void updateListItems(DiffData diffData, boolean fromPush, boolean isPaginated) {
        if (isPaginated) {
            nextPage = diffData.newItems.getPaginationView();
        }
        // The list is changed in place, so callers holding the list from getItems see the new
        // contents.
        items.clear();
        items.addAll(diffData.newList);
        // Dispatched after the list swap so the RecyclerView reads the new contents when it
        // handles the notifications.
        dispatchDiffResult(diffData.diffResult);
        if (onDataChangedListener != null) {
            onDataChangedListener.onDataChanged(fromPush);
        }
    }

    protected DiffData getDiff(final Items newData, final boolean isPaginated) {
        final List<AbstractItem> newList = new ArrayList<>();
        // When true, the new members are appended after the current items; otherwise they replace
        // them.
        if (isPaginated) {
            newList.addAll(items);
        }

        newList.addAll(newData.getMembers());

        final PaginatedDiffCallback diffCallback = getDiffCallback(items, newList,
                nextPage, newData.getPaginationView());

        // Move detection is off, which is cheaper but reports moved items as removals plus
        // insertions.
        final DiffUtil.DiffResult result = DiffUtil.calculateDiff(diffCallback, false);
        return new DiffData(result, newData, newList);
    }

    @NonNull
    protected PaginatedDiffCallback getDiffCallback(final List<AbstractItem> oldData,
                                                    final List<AbstractItem> newList,
                                                    final PaginationView oldPaginationView,
                                                    final PaginationView nextPaginationView) {

        return new PaginatedDiffCallback(oldData, newList, oldPaginationView, nextPaginationView) {
            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                // Pairs of VideoItems use VideoItem's own content check, with the new item as
                // receiver; any other pair falls back to the base comparison.
                if (oldData.get(oldItemPosition) instanceof VideoItem && newData.get(newItemPosition) instanceof VideoItem) {
                    VideoItem oldVideoItem = (VideoItem) oldData.get(oldItemPosition);
                    VideoItem newVideoItem = (VideoItem) newData.get(newItemPosition);
                    return newVideoItem.areContentsTheSame(oldVideoItem);
                }

                return super.areContentsTheSame(oldItemPosition, newItemPosition);
            }
        };
    }

    protected boolean hasMoreResults() {
        return nextPage != null && nextPage.getNext() != null;
    }

    /**
     * Subclasses perform the actual request and must later hand the result back through
     * updateListItems or setItems.
     */
    protected abstract void loadNextPage(Context context, PaginationView paginationView);

    protected PaginationView getNextPage() {
        return nextPage;
    }

    public PaginatedAdapter(LayoutInflater inflater, int loadingLayoutId) {
        mInflater = inflater;
        mLoadingLayoutId = loadingLayoutId;

        items = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LoadingViewHolder) {
            // Binding a loading row is what triggers the next page request, so scrolling to the
            // end drives pagination.
            if (position < getItemCount()) {
                loadNextPage(holder.itemView.getContext());
            }
        }
    }

    public int getLoadingLayoutId() {
        return mLoadingLayoutId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is used directly as a layout resource id and the view is wrapped in a
        // LoadingViewHolder.
        View v = mInflater.inflate(viewType, parent, false);

        LoadingViewHolder vh = new LoadingViewHolder(v);

        return vh;
    }

    protected boolean showLoadingItem(int position) {
        // With 20 items, no extra views and a next link, getItemCount is 21, so only position 20
        // shows the loading item.
        return hasMoreResults() && (position == getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the loading layout here.
        return mLoadingLayoutId;
    }

    protected int getAdditionalViewCount() {
        return 0;
    }

    @Override
    public int getItemCount() {
        // Item count plus subclass extra views plus one loading row when more results exist.
        return items.size() + getAdditionalViewCount() + (hasMoreResults() ? 1 : 0);
    }

    public void setItems(final Items items) {
        // The diff is computed before nextPage is replaced, so the callback still receives the
        // previous pagination view as the old one.
        final DiffData data = getDiff(items, false);
        nextPage = items.getPaginationView();
        // Reported to the data listener as a push update, with pagination taken from the new data.
        updateListItems(data, true, true);
    }

    public void setItems(@Nullable final Context context, final Items items, boolean isFromPush) {
        final DiffData data = getDiff(items, false);
        // Goes through the public update so a page number that went backwards can be caught before
        // applying.
        updateListItems(context, data, isFromPush);
    }

    public void setItemsNoPaging(final Items items) {
        final DiffData data = getDiff(items, false);
        updateListItems(data, true, false);
    }

    public void updateListItems(@Nullable Context context, DiffData diffUtilData, boolean isFromPush) {
        // When an earlier page has been requested, the new data is dropped and the list stays
        // unchanged.
        if (fallbackOnInvalidPagination(isFromPush, context, diffUtilData)) return;

        updateListItems(diffUtilData, isFromPush, true);
    }

    /**
     * Reports the page load time and, when the new pagination info points back to an earlier page
     * than the current one, requests that page instead of applying the new data.
     *
     * @param isFromPush When true nothing is reported or requested
     * @param context Android context passed on to the next page request
     * @param diffUtilData Object with the current state
     * @return true if the next page was requested and the new data must not be applied
     */
    private boolean fallbackOnInvalidPagination(boolean isFromPush, @Nullable Context context, DiffData diffUtilData) {
        // Push updates skip both duration reporting and the page check.
        if (isFromPush) {
            return false;
        }
        String nextPageNumber;
        String futureNextPageNumber;
        if (loadingNextPageAt != null) {
            // Elapsed millis since dispatchLoadNextPage stamped the request.
            Long duration = System.currentTimeMillis() - loadingNextPageAt;
            if (onPageLoadListener != null) {
                onPageLoadListener.onLoadPage(duration, nextPage);
            }
            loadingNextPageAt = null;
        }


        PaginationView futureNextPage = diffUtilData.newItems.getPaginationView();

        // The check only runs when both pagination views and both ref ids exist; otherwise the
        // data is applied.
        if (nextPage != null && futureNextPage != null
                && nextPage.getRefId() != null && futureNextPage.getRefId() != null) {
            Uri nextPageUri = Uri.parse(nextPage.getRefId());
            Uri futureNextPageUri = Uri.parse(futureNextPage.getRefId());

            // The page number is read from the "page" query parameter of each ref id.
            nextPageNumber = nextPageUri.getQueryParameter("page");
            futureNextPageNumber = futureNextPageUri.getQueryParameter("page");

            if (nextPageNumber != null && futureNextPageNumber != null) {
                boolean pointsBack;
                try {
                    // Example: current ref id has page=3 and the new one has page=2, so 3 > 2
                    // means it points back.
                    pointsBack = Integer.parseInt(nextPageNumber) > Integer.parseInt(futureNextPageNumber);
                } catch (NumberFormatException e) {
                    timber.log.Timber.i("Unable to parse the integers. nextPageNumber: " + nextPageNumber +
                            " futureNextPageNumber: " + futureNextPageNumber);
                    // A non-numeric page value is logged and treated as not pointing back, so the
                    // data is applied.
                    pointsBack = false;
                }
                if (pointsBack) {
                    // Requests the page the new data points to, restamping the load time.
                    dispatchLoadNextPage(context, futureNextPage);
                    return true;
                }
            }
        }

        return false;
    }

    public List<AbstractItem> getItems() {
        return items;
    }

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        this.onDataChangedListener = listener;
    }

    public void setOnPageLoadListener(OnPageLoadListener onPageLoadListener) {
        this.onPageLoadListener = onPageLoadListener;
    }

    public interface OnDataChangedListener {
        void onDataChanged(boolean fromPush);
    }

    public interface OnPageLoadListener {

        /**
         * Callback to notify of the result of a paginated request
         * @param duration Time elapsed in millis from the request until the result was received
         * @param nextPaginationView PaginationView object to use the nextPage information
         */
        void onLoadPage(Long duration, PaginationView nextPaginationView);
    }

    /**
     * Bundles a computed diff with the source Items and the full list to install, so the update
     * can apply them together.
     */
    public static class DiffData {
        DiffUtil.DiffResult diffResult;
        Items newItems;
        List<AbstractItem> newList;

        public DiffData(DiffUtil.DiffResult diffResult, Items newItems, List<AbstractItem> newList) {
            this.diffResult = diffResult;
            this.newItems = newItems;
            this.newList = newList;
        }
    }
}
