/*
 * Shows category items in a RecyclerView and highlights one row that is chosen by name. Each row
 * is inflated from one layout and given the event bus. setItems replaces the backing list, and
 * setSelectedItemName refreshes the previously and newly selected rows. The selection is stored as
 * a name rather than a position, so every bind rescans the list to decide whether that row is
 * selected. Each item type has its own matching rule.
 */
package com.privoza.delta.detailscreen.content.categoryselector;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailsScreenPanel;
import com.privoza.delta.network.model.shared.item.AbstractItem;
import com.privoza.delta.network.model.shared.item.SeasonItem;
import com.privoza.delta.network.model.shared.item.VideoItem;
import com.privoza.delta.network.model.shared.item.VideoListItem;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter for category items
 */
public class DetailCategoryAdapter extends RecyclerView.Adapter<DetailCategoryViewHolder> {

    private final LayoutInflater inflater;
    private final Bus bus;
    /**
     * Filled by copying the elements, so the adapter never holds the caller's list object.
     */
    private List<AbstractItem> itemsList = new ArrayList<>();
    private String selectedItemName = "";

    public DetailCategoryAdapter(LayoutInflater inflater, Bus bus) {
        this.inflater = inflater;
        this.bus = bus;
    }

    /**
     * A null argument just empties the list; a full refresh follows because any row may have
     * changed.
     */
    public void setItems(List<AbstractItem> items) {
        itemsList.clear();
        if (items != null) {
            itemsList.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setSelectedItemName(String selectedItemName) {
        // Both positions are looked up before the field is overwritten, so the old row can still
        // be found; either may be the first-VideoItem fallback, and both may be the same row.
        int lastSelected = getSelectedItemPosition(this.selectedItemName);
        int currentSelected = getSelectedItemPosition(selectedItemName);
        this.selectedItemName = selectedItemName;
        // These payloads reach the default three-argument bind, which delegates to
        // onBindViewHolder below, so selection is recomputed there.
        notifyItemChanged(lastSelected, Boolean.FALSE);
        notifyItemChanged(currentSelected, Boolean.TRUE);
    }

    @NonNull
    @Override
    public DetailCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View v = inflater.inflate(R.layout.item_find_category, parent, false);
        return new DetailCategoryViewHolder(v, bus);
    }

    @Override
    public void onBindViewHolder(DetailCategoryViewHolder holder, int position) {
        holder.setItem(itemsList.get(position));
        // Costs one scan of the whole list for every bound row.
        holder.setSelected(position == getSelectedItemPosition(selectedItemName));
    }

    /**
     * Returns the first matching index in list order, else the first VideoItem index, else -1. For
     * example, with [SeasonItem season 2 without headline, VideoItem "A"] and name "Trailer",
     * nothing matches, so 1 is returned.
     */
    private int getSelectedItemPosition(String itemNameOrHeadline) {
        int firstVideoItemPosition = -1;
        for (int itemPosition = 0; itemPosition < itemsList.size(); ++itemPosition) {
            AbstractItem item = itemsList.get(itemPosition);
            if (item instanceof SeasonItem) {
                SeasonItem seasonItem = (SeasonItem)item;
                if (seasonItem.getHeadline() != null) {
                    if (seasonItem.getHeadline().equals(itemNameOrHeadline)) {
                        return itemPosition;
                    }
                } else {
                    // A season without a headline is matched on the localized title built from its
                    // season number.
                    final String seasonItemFormatted = inflater.getContext().getString(R.string.detail_title_season_fmt, seasonItem.getSeasonNumber());
                    if (seasonItemFormatted.equals(itemNameOrHeadline)) {
                        return itemPosition;
                    }
                }
            } else {
                if (item instanceof VideoListItem && ((VideoListItem)item).getName().equals(itemNameOrHeadline)) {
                    return itemPosition;
                }
                // A VideoItem matches on its name; failing that, the first VideoItem in the list
                // counts as selected when no other row matched.
                if (item instanceof VideoItem) {
                    if (itemNameOrHeadline != null && itemNameOrHeadline.equals(((VideoItem) item).getName())) {
                        return itemPosition;
                    }
                    if (firstVideoItemPosition == -1) {
                        firstVideoItemPosition = itemPosition;
                    }
                }
                if (item instanceof DetailsScreenPanel) {
                    final DetailsScreenPanel panel = (DetailsScreenPanel)item;
                    if (itemNameOrHeadline.equals(panel.getHeadline()) || itemNameOrHeadline.equals(panel.getName())) {
                        return itemPosition;
                    }
                }
            }
        }
        return firstVideoItemPosition;
    }

    @Override
    public int getItemCount() {
        return itemsList.size();
    }
}
