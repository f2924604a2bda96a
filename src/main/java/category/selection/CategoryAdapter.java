/*
 * Shows category rows in a RecyclerView and highlights the row whose label matches a selected
 * category string. indexOfCategory maps that string to a position, using a different label rule
 * for each item type. Both binding and selection changes rely on that lookup. Items live in the
 * adapter's own list, which setItems replaces wholesale. Each view holder receives the event bus
 * when it is created.
 */
package category.selection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.resources15.LayoutIds;
import app.resources15.StringResources;

import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailsScreenPanel;
import com.privoza.delta.network.model.shared.item.AbstractItem;
import com.privoza.delta.network.model.shared.item.SeasonItem;
import com.privoza.delta.network.model.shared.item.VideoItem;
import com.privoza.delta.network.model.shared.item.VideoListItem;

import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter {
    private final LayoutInflater inflater;
    private final Bus eventBus;
    /**
     * Owned list: setItems copies entries into it rather than keeping the caller's list.
     */
    private List<AbstractItem> items = new ArrayList<>();
    /**
     * Empty at first. The selection is stored as a label, not a position, so bindItem matches it
     * again against the current items on every bind.
     */
    private String selectedCategory = "";

    public CategoryAdapter(LayoutInflater inflater, Bus eventBus) {
        this.inflater = inflater;
        this.eventBus = eventBus;
    }

    /**
     * Linear scan that returns the first position whose type-specific label equals category, or -1
     * when none does. For example, a season with no headline matches the season-format string
     * built from its number.
     */
    private int indexOfCategory(String category) {
        for (int i = 0; i < items.size(); i++) {
            AbstractItem item = items.get(i);
            if (item instanceof SeasonItem) {
                SeasonItem seasonItem = (SeasonItem) item;
                if (seasonItem.getHeadline() != null) {
                    if (seasonItem.getHeadline().equals(category)) {
                        return i;
                    }
                }
                else if (inflater.getContext()
                                 .getString(StringResources.detail_title_season_fmt, seasonItem.getSeasonNumber()).equals(category)) {
                    return i;
                }
            }
            else if (item instanceof VideoListItem && ((VideoListItem) item).getName().equals(category)) {
                return i;
            }
            else if (item instanceof VideoItem && ((VideoItem) item).getName().equals(category)) {
                return i;
            }
            else if (item instanceof DetailsScreenPanel) {
                DetailsScreenPanel panel = (DetailsScreenPanel) item;

                if (category.equals(panel.getHeadline()) || category.equals(panel.getName())) {
                    return i;
                }
            }
        }

        return -1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void bindItem(CategoryViewHolder holder, int position) {
        holder.setItem(items.get(position));
        // A -1 result never equals a real position, so an unmatched category highlights no row.
        holder.updateSelection(position == indexOfCategory(selectedCategory));
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(LayoutIds.item_find_category, parent, false);
        return new CategoryViewHolder(v, eventBus);
    }

    /**
     * A null list simply empties the adapter.
     */
    public void setItems(List<AbstractItem> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setSelectedCategory(String category) {
        // The old index must be found before selectedCategory is overwritten, so the previously
        // highlighted row also gets refreshed.
        int oldIndex = indexOfCategory(selectedCategory);
        int newIndex = indexOfCategory(category);
        selectedCategory = category;
        notifyItemChanged(oldIndex, false);
        notifyItemChanged(newIndex, true);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((CategoryViewHolder) holder, position);
    }
}
