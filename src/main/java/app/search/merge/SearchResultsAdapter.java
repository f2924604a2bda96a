/*
 * Shows one category's search results in a RecyclerView and applies new result sets through a
 * queue of cancellable work units. enqueueModel wraps each model with its source. drainQueue takes
 * the units one at a time and merges each into the current model, using a pagination merger or a
 * latest-model merger depending on the source. It then diffs the merged list against the current
 * list with MemberDiffCallback and dispatches the changes, unless the unit was cancelled. A new
 * search query cancels the running unit and drops the waiting ones. Binding the pagination
 * placeholder asks the listener for the next page.
 */
package app.search.merge;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.autoplay.SearchItemViewHolder;
import app.resources15.LayoutIds;
import app.ui2.ProgressViewHolder;
import app.util6.CancelableWorkUnit;

import com.privoza.delta.commonuilib.ScaledDimensions;
import com.privoza.delta.commonuilib.helper.CollectionUtils;
import com.privoza.delta.modeladaptation.search.SearchCategoryModel;
import com.privoza.delta.modeladaptation.search.SearchResultItemAdapter;
import com.privoza.delta.network.model.search.Member;

import java.util.ArrayDeque;
import java.util.List;

/**
 * Adapter that displays a list of search results
 *
 */
public class SearchResultsAdapter extends RecyclerView.Adapter {

    /**
     * The model on screen; it is replaced on every applied update and by clearItems, and every
     * count, id and bind reads it.
     */
    private SearchCategoryModel categoryModel;
    private SearchResultItemAdapter itemAdapter;

    private ScaledDimensions dimensions;
    private SearchItemInteractionListener listener;

    /**
     * push and remove both work at the head of the deque, so the most recently pushed waiting unit
     * is taken first.
     */
    private ArrayDeque pendingQueue = new ArrayDeque<>();
    /**
     * The last unit taken from the queue; it is kept so that a new search query can flag it as
     * cancelled.
     */
    private CancelableWorkUnit currentRequest = null;

    /**
     * Used only for SOURCE_SHELF_PAGINATION updates; newQueryMerger handles every other source.
     */
    private SearchModelMerger shelfMerger = new PaginationMerger();
    private SearchModelMerger newQueryMerger = new LatestModelMerger();


    public SearchResultsAdapter(SearchCategoryModel categoryModel, SearchResultItemAdapter itemAdapter, ScaledDimensions dimensions, SearchItemInteractionListener listener) {
        this.categoryModel = categoryModel;
        this.itemAdapter = itemAdapter;
        this.dimensions = dimensions;
        this.listener = listener;
    }

    /**
     * The model is replaced before the updates are dispatched, so the item counts and binds that
     * the notifications trigger read the merged list.
     */
    private void applyDiffResult(DiffUtil.DiffResult diffResult, SearchCategoryModel newModel) {
        categoryModel = newModel.deepCopy();
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * Returns false for an out-of-range position instead of throwing; the placeholder is matched
     * by identity with Member.PAGINATION_PLACEHOLDER.
     */
    private boolean isPaginationPlaceholder(int position) {
        return CollectionUtils.isIndexInList(categoryModel.getSearchItemList(), position)
                && categoryModel.getSearchItemList().get(position) == Member.PAGINATION_PLACEHOLDER;
    }

    /**
     * Each call handles one unit and then recurses with the new queue size, so it stops once the
     * queue is empty.
     */
    private void drainQueue(int numRemaining) {
        if (numRemaining == 0 && pendingQueue.peek() == null) {
            return;
        }

        final CancelableWorkUnit workUnit = (CancelableWorkUnit) pendingQueue.remove();
        // The cancel flag checked further down is read from this returned unit, and a new query
        // sets the flag on this same unit.
        currentRequest = workUnit.withModel((SearchUpdate) workUnit.getModel());
        SearchCategoryModel newModel = ((SearchUpdate) currentRequest.getModel()).getModel(); // get the new model from the updated wrapped model
        SearchCategoryModel mergedModel;
        if (((SearchUpdate) currentRequest.getModel()).getUpdateSourceType() == SearchUpdateSource.SOURCE_SHELF_PAGINATION) {
            mergedModel = shelfMerger.merge(categoryModel, newModel);
        } else {
            mergedModel = newQueryMerger.merge(categoryModel, newModel);
        }

        // The merged list is the new list and the current list is the old one, matching the
        // constructor's argument order.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new MemberDiffCallback(
                mergedModel.getSearchItemList(), categoryModel.getSearchItemList()));
        // A cancelled unit's diff is thrown away and the shown model stays as it was, but the
        // remaining units are still drained.
        if (currentRequest.isCancelled()) {
            drainQueue(pendingQueue.size());
            return;
        } else {
            applyDiffResult(diffResult, mergedModel);
        }

        drainQueue(pendingQueue.size());
    }

    /**
     * Rebuilds the whole list without diffing; queued units are left in place.
     */
    public void clearItems() {
        categoryModel = categoryModel.createEmptyCopy();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return categoryModel.getSearchItemList().size();
    }

    @Override
    public long getItemId(int position) {
        // A null refId falls back to RecyclerView's default id.
        if (categoryModel != null
                && CollectionUtils.isIndexInList(categoryModel.getSearchItemList(), position)
                && categoryModel.getSearchItemList().get(position).getRefId() != null) {
            return categoryModel.getSearchItemList().get(position).getRefId().hashCode();
        } else {
            return super.getItemId(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isPaginationPlaceholder(position)) {
            // The layout id doubles as the view type, so onCreateViewHolder can inflate viewType
            // directly.
            return LayoutIds.item_search_video_loading;
        } else {
            return LayoutIds.item_search_video;
        }
    }

    public SearchCategoryModel getCategoryModel() {
        return categoryModel;
    }

    /**
     * Example: with an empty queue, a pagination update is pushed, the size is 1 and it is drained
     * at once. A new query first cancels the running unit and clears every waiting unit.
     */
    public void enqueueModel(SearchCategoryModel newModel, SearchUpdateSource updateSourceType) {
        if (updateSourceType == SearchUpdateSource.SOURCE_NEW_SEARCH_QUERY) {
            if (currentRequest != null) {
                currentRequest.setCancelled(true);
            }
            pendingQueue.clear();
        }
        pendingQueue.push(new CancelableWorkUnit(new SearchUpdate(newModel, updateSourceType)));

        // When another unit is already waiting, the drain that is under way picks this one up.
        if (pendingQueue.size() > 1) {
            return;
        }

        drainQueue(pendingQueue.size());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchItemViewHolder) {
            SearchItemViewHolder viewHolder = (SearchItemViewHolder) holder;
            Member item = categoryModel.getSearchItemList().get(position);
            viewHolder.bind(
                    itemAdapter.adapt(item, categoryModel.getSearchItemType()),
                    categoryModel.getSearchItemType(),
                    item,
                    categoryModel.getCategoryTitle());
            }

        // The placeholder comes into binding when it is laid out, and that is what triggers
        // loading the next page with the current pagination state.
        if (holder instanceof ProgressViewHolder) {
            // bind the pagination view to this particular load of data
            listener.onPaginationRequested(this, categoryModel.getSearchItemType(),
                    categoryModel.getPagination());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        if (viewType == LayoutIds.item_search_video_loading) {
            return new ProgressViewHolder(view);
        }
        return new SearchItemViewHolder(view, dimensions, listener);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Lets the search item release its resources once it leaves the window.
        if(holder instanceof SearchItemViewHolder) {
            ((SearchItemViewHolder) holder).recycle();
        }
    }

    /**
     * Callback used for calculating the difference in results between the current data set and
     * the new data set
     */
    public static class MemberDiffCallback extends DiffUtil.Callback {

        private List newItems;
        private List oldItems;

        MemberDiffCallback(List newItems, List oldItems) {
            this.newItems = newItems;
            this.oldItems = oldItems;
        }

        /**
         * Two null SKUs count as equal; exactly one null SKU counts as different.
         */
        boolean haveSameSku(Member first, Member second) {
            if (first.getContentSKU() == null && second.getContentSKU() == null) {
                return true;
            } else if (first.getContentSKU() != null && second.getContentSKU() != null) {
                return first.getContentSKU().equals(second.getContentSKU());
            } else {
                // if only one of them is null then they are different
                return false;
            }
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Relies on Member.equals to decide whether a row needs rebinding.
            return oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition));
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // are items the same here compares items that will be rendered as the same
            // returning false forces a re-layout of the item instead of a rebind
            boolean itemsTheSame = oldItems.get(oldItemPosition) != null
                    && newItems.get(newItemPosition) != null;
            if (itemsTheSame) {
                Member oldMember = (Member) oldItems.get(oldItemPosition);
                Member newMember = (Member) newItems.get(newItemPosition);

                // Example: ids "a" and "a" with SKUs null and "x" give false, so DiffUtil treats
                // the pair as a removal plus an insertion, not as a changed item.
                itemsTheSame = oldMember.getId() != null
                        && oldMember.getId().equals(newMember.getId())
                        && haveSameSku(oldMember, newMember);
            }
            return itemsTheSame;
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }
    }
}
