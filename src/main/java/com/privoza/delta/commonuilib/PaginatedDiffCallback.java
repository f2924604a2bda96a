package com.privoza.delta.commonuilib;

import androidx.recyclerview.widget.DiffUtil;

import com.privoza.delta.network.model.shared.PaginationView;
import com.privoza.delta.network.model.shared.item.AbstractItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Diff callback whose list sizes include one loading row when a pagination view has a next link.
 * Positions past the data count as that row.
 */
public class PaginatedDiffCallback extends DiffUtil.Callback {
    protected final PaginationView oldPaginationView;
    protected final PaginationView newPaginationView;
    protected List<AbstractItem> oldData;
    protected List<AbstractItem> newData;

    public PaginatedDiffCallback(List<AbstractItem> oldData, List<AbstractItem> newData, PaginationView oldPaginationView, PaginationView nextPaginationView) {
        // Both lists are copied, so later changes to the adapter's list cannot alter the diff
        // while it is computed.
        this.oldData = new ArrayList<>();

        for (AbstractItem item : oldData) {
            this.oldData.add(item);
        }

        this.newData = new ArrayList<>();

        for (AbstractItem item : newData) {
            this.newData.add(item);
        }

        this.newPaginationView = nextPaginationView;
        this.oldPaginationView = oldPaginationView;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // A position past the data is the loading row. It never matches, so it is removed and
        // re-added rather than moved.
        if (oldItemPosition >= oldData.size()) {
            return false;
        }

        if (newItemPosition >= newData.size()) {
            return false;
        }

        AbstractItem oldItem = oldData.get(oldItemPosition);
        AbstractItem newItem = newData.get(newItemPosition);

        return oldItem.equals(newItem);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Contents are always the same by default, so matched items are never rebound unless a
        // subclass overrides this.
        return true;
    }

    private boolean hasMoreResults(PaginationView paginationView) {
        return paginationView != null && paginationView.getNext() != null;
    }

    public int getAdditionalItemCount(PaginationView paginationView) {
        return hasMoreResults(paginationView) ? 1:0;
    }

    @Override
    public int getNewListSize() {

        // if we have a "next" URL (more items)
        // we need to get the size of the new list and then add one
        // which would be the "loading" view
        return newData.size() + getAdditionalItemCount(newPaginationView);
    }

    @Override
    public int getOldListSize() {

        // if we have a "next" URL (more items)
        // we need to get the size of the old list and then add one
        // which would be the "loading" view
        return oldData.size() + getAdditionalItemCount(oldPaginationView);
    }
}
