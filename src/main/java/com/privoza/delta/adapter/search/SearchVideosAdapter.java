/*
 * Shows the search result members of one category in a RecyclerView. A member equal by reference
 * to the pagination placeholder is drawn as a loading row, and binding that row asks the listener
 * for the next shelf page. New data arrives through updateItems, which wraps it in a cancelable
 * work unit on a deque. processUpdates merges it into currentModel with a strategy chosen by
 * update source, diffs the result with DiffUtil, then swaps in a deep copy and dispatches the
 * changes. A new search query cancels the running task and drops every queued one; all of this
 * runs synchronously on the calling thread.
 */
package com.privoza.delta.adapter.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.privoza.delta.collectionscreen.LoadingViewHolder;
import com.privoza.delta.common.util.CancelableWorkUnit;
import com.privoza.delta.commonuilib.ScaledDimensions;
import com.privoza.delta.commonuilib.helper.CollectionUtils;
import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.modeladaptation.search.SearchCategoryModel;
import com.privoza.delta.modeladaptation.search.SearchResultItemAdapter;
import com.privoza.delta.network.model.search.Member;
import com.privoza.delta.viewholder.SearchItemViewHolder;

import java.util.ArrayDeque;
import java.util.List;

public class SearchVideosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private SearchCategoryModel currentModel;
    private SearchResultItemAdapter searchResultItemAdapter;
    @NonNull
    private ScaledDimensions scaledDimensions;
    private SearchItemInteractionListener searchItemInteractionListener;

    /**
     * Pending updates. push adds at the front and remove takes from the front, so when several are
     * waiting the newest runs first.
     */
    private ArrayDeque<CancelableWorkUnit<SearchModelWithUpdateType>> diffTaskQueue = new ArrayDeque<>();

    /**
     * Copy of the unit being processed; updateItems marks this copy as canceled when a new query
     * arrives.
     */
    private CancelableWorkUnit<SearchModelWithUpdateType> currentDiffTask = null;
    /**
     * Merges pages into the current model for updates from shelf pagination; every other source
     * uses defaultSearchEvaluation.
     */
    private SearchModelEvaluationStrategy paginationSearchEvaluation = new PaginationSearchModelEvaluationStrategy();
    private SearchModelEvaluationStrategy defaultSearchEvaluation = new DefaultSearchModelEvaluationStrategy();

    public SearchVideosAdapter(SearchCategoryModel searchCategoryModel,
                               SearchResultItemAdapter searchResultItemAdapter,
                               @NonNull ScaledDimensions scaledDimensions,
                               SearchItemInteractionListener searchItemInteractionListener) {
        this.currentModel = searchCategoryModel;
        this.searchResultItemAdapter = searchResultItemAdapter;
        this.scaledDimensions = scaledDimensions;
        this.searchItemInteractionListener = searchItemInteractionListener;
    }

    @Override
    public int getItemCount() {
        return currentModel.getSearchItemList().size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the layout resource ID itself, which onCreateViewHolder inflates
        // directly.
        if (isPositionPaginationView(position)) {
            return R.layout.item_search_video_loading;
        } else {
            return R.layout.item_search_video;
        }
    }

    @Override
    public long getItemId(int position) {
        // Stable IDs come from the hash of the member's refId. With no model, an out-of-range
        // position or a null refId, the default Adapter ID is returned instead.
        if(currentModel == null
                || !CollectionUtils.isIndexInList(currentModel.getSearchItemList(), position)
                || currentModel.getSearchItemList().get(position).getRefId() == null){
            return super.getItemId(position);
        }
        return currentModel.getSearchItemList().get(position).getRefId().hashCode();
    }

    private boolean isPositionPaginationView(int position) {
        // The placeholder is detected by identity, so an equal but separate Member is drawn as a
        // normal item.
        return CollectionUtils.isIndexInList(currentModel.getSearchItemList(), position) && currentModel.getSearchItemList().get(position) == Member.PAGINATION_PLACEHOLDER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View viewHolderView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return viewType == R.layout.item_search_video_loading
                ? new LoadingViewHolder(viewHolderView)
                : new SearchItemViewHolder(viewHolderView, scaledDimensions, searchItemInteractionListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchItemViewHolder) {
            SearchItemViewHolder searchItemViewHolder = (SearchItemViewHolder) holder;
            Member memberItem = currentModel.getSearchItemList().get(position);
            searchItemViewHolder.setItem(searchResultItemAdapter.adapt(memberItem, currentModel.getSearchItemType()),
                    currentModel.getSearchItemType(),
                    memberItem,
                    currentModel.getCategoryTitle());

        }
        if (holder instanceof LoadingViewHolder) {
            // Each time the loading row is bound, a next-page request goes out with the model's
            // current pagination.
            searchItemInteractionListener.onShelfPagination(this, currentModel.getSearchItemType(),
                    currentModel.getPagination());
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof SearchItemViewHolder) {
            ((SearchItemViewHolder) holder).reset();
        }
    }

    public void updateItems(SearchCategoryModel searchCategoryModel, SearchUpdateSourceType updateSourceType) {
        // A new query makes every pending and running update stale. Clearing the queue before the
        // push below leaves the new query as the only task.
        if (updateSourceType == SearchUpdateSourceType.SOURCE_NEW_SEARCH_QUERY) {
            if (currentDiffTask != null) { currentDiffTask.setCanceled(true); }
            diffTaskQueue.clear();
        }

        SearchModelWithUpdateType searchModelWithUpdateType = new SearchModelWithUpdateType(searchCategoryModel, updateSourceType);
        diffTaskQueue.push(new CancelableWorkUnit<>(searchModelWithUpdateType));
        // Another task is already waiting, so the processing loop will reach this one; only the
        // first task in an empty queue starts processing.
        if (diffTaskQueue.size() > 1) { return; }

        processUpdates(diffTaskQueue.size());
    }

    private void processUpdates(int taskQueueSize) {
        // The recursion ends here when no task is left.
        if (taskQueueSize == 0 && diffTaskQueue.peek() == null) { return; }

        CancelableWorkUnit<SearchModelWithUpdateType> dispatchedTask = diffTaskQueue.remove();
        // A copy of the unit is stored, so a later cancel from updateItems sets the flag on the
        // copy and not on the dequeued unit.
        currentDiffTask = dispatchedTask.copy(dispatchedTask.getModel());
        SearchModelWithUpdateType searchUpdateTask = currentDiffTask.getModel();
        SearchCategoryModel updatedModel = searchUpdateTask.getSearchCategoryModel();
        SearchCategoryModel updatedModelToDiff;

        if (currentDiffTask.getModel().getUpdateSourceType() == SearchUpdateSourceType.SOURCE_SHELF_PAGINATION) {
            updatedModelToDiff = paginationSearchEvaluation.update(currentModel, updatedModel);
        } else {
            updatedModelToDiff = defaultSearchEvaluation.update(currentModel, updatedModel);
        }

        // The callback takes the new list first and the old list second, so the merged list is new
        // and the displayed list is old.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                new SearchDiffCallback(updatedModelToDiff.getSearchItemList(), currentModel.getSearchItemList()));

        // A task canceled while its diff was computed is discarded without touching currentModel,
        // and the loop moves on to the next task.
        if (currentDiffTask.isCanceled()) {
            processUpdates(diffTaskQueue.size());
            return;
        }

        dispatchUpdates(diffResult, updatedModelToDiff);
        // Drains the rest of the queue recursively, one task per call.
        processUpdates(diffTaskQueue.size());
    }

    private void dispatchUpdates(DiffUtil.DiffResult diffResult, SearchCategoryModel updatedModelToDiff) {
        // currentModel is replaced before dispatchUpdatesTo, so the notify calls already see the
        // new item count and contents. The deep copy keeps later changes to the strategy's result
        // out of the displayed model.
        currentModel = updatedModelToDiff.deepCopy();
        diffResult.dispatchUpdatesTo(this);
    }

    public void clearData() {
        // Empties the list immediately with a full refresh, outside the update queue.
        currentModel = currentModel.createEmptyCopy();
        notifyDataSetChanged();
    }

    public SearchCategoryModel getCurrentModel() {
        // Returns the model being displayed itself, not a copy.
        return currentModel;
    }

    /**
     * DiffUtil callback over two Member lists. It compares items by ID and content SKU, and
     * contents by Member.equals.
     */
    public static class SearchDiffCallback extends DiffUtil.Callback {
        private List<Member> mNewList;
        private List<Member> mOldList;

        SearchDiffCallback(List<Member> newList, List<Member> oldList) {
            mNewList = newList;
            mOldList = oldList;
        }

        @Override
        public int getOldListSize() {
            return mOldList.size();
        }

        @Override
        public int getNewListSize() {
            return mNewList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Two entries are the same item only if both are non-null, the old ID is non-null and
            // equals the new ID, and their content SKUs match. For example, ID "a" with SKU null
            // against ID "a" with SKU "x" is a different item, so DiffUtil treats it as a removal
            // plus an insertion.
            return mOldList.get(oldItemPosition) != null
                    && mNewList.get(newItemPosition) != null
                    && mOldList.get(oldItemPosition).getId() != null
                    && mOldList.get(oldItemPosition).getId().equals(mNewList.get(newItemPosition).getId())
                    && isContentSKUEqual(mOldList.get(oldItemPosition), mNewList.get(newItemPosition));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return mOldList.get(oldItemPosition).equals(mNewList.get(newItemPosition));
        }

        boolean isContentSKUEqual(Member oldMember, Member newMember) {
            // Two null SKUs count as equal; a single null never does.
            if(oldMember.getContentSKU() == null && newMember.getContentSKU() == null){
                return true;
            }

            return oldMember.getContentSKU() != null && newMember.getContentSKU() != null
                    && oldMember.getContentSKU().equals(newMember.getContentSKU());
        }
    }
}
