/*
 * Shows one page for each panel of a detail screen except the screen's first panel, so page i
 * shows screen panel i + 1. setScreen rebuilds the page list and, only when no selections exist
 * yet, records one selected item per page in currentViews. createItem picks a clip fragment or a
 * plain special fragment from that selection and from the panel's first item. Selector changes
 * update currentViews, pass the item to a live DetailSpecialFragment and refresh the pager;
 * createItem reads the screen field itself.
 */
package com.privoza.delta.detailscreen.content.special;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.privoza.delta.detailscreen.content.DetailSectionsPagerAdapter;
import com.privoza.delta.network.model.shared.AbstractScreen;
import com.privoza.delta.network.model.shared.Items;
import com.privoza.delta.network.model.shared.ScreenPanel;
import com.privoza.delta.network.model.shared.item.AbstractItem;
import com.privoza.delta.network.model.shared.item.VideoItem;
import com.privoza.delta.network.model.shared.item.VideoListItem;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class SpecialsPagerAdapter extends DetailSectionsPagerAdapter {

    /**
     * A repeated position is ignored, so only a real change triggers notifyDataSetChanged.
     */
    private int selectedPosition;

    @Override
    public void setSelectedPosition(int position) {
        if (this.selectedPosition != position) {
            this.selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Timber.tag("ScrollingTab").d("in setPrimaryItem position = %d", position);
        super.setPrimaryItem(container, position, object);
    }


    /**
     * Holds screen panels from index 1 on, so a page index is always one less than its screen
     * index.
     */
    private List<ScreenPanel> panels = new ArrayList<>();
    /**
     * Maps a page index to the item currently selected for that page.
     */
    private SparseArray<AbstractItem> currentViews = new SparseArray<>();
    public AbstractScreen screen;

    public SpecialsPagerAdapter(FragmentManager fm, Context context, Bus eventBus, String trackingValue) {
        super(fm, context, eventBus, trackingValue);
    }


    public void setScreen(AbstractScreen screen) {
        this.screen = screen;
        panels.clear();
        // This is decided before the loop, so a later setScreen keeps the earlier selections even
        // if the panels differ.
        boolean createCurrentViews = currentViews.size() == 0;
        // Current views are only filled in when none have been set yet
        if (screen != null && screen.getPanels() != null) {
            // Starting at 1 skips the first panel: a screen with 4 panels gives 3 pages, indexed 0
            // to 2.
            for (int i = 1; i < screen.getPanels().getMembers().size(); i++) {
                ScreenPanel screenPanel = screen.getPanels().getMembers().get(i);
                panels.add(screenPanel);

                for (int j = 0; j < screenPanel.getItems().getMembers().size(); j++) {
                    AbstractItem item = screenPanel.getItems().getMembers().get(j);
                    if (createCurrentViews) {
                        // panels.indexOf(screenPanel) stores each panel under its page index, and
                        // each panel's last item overwrites the earlier ones. A
                        // panel equal to one already in the list gets the earlier index.
                        currentViews.put(panels.indexOf(screenPanel), item);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return panels.get(position).getHeadline();
    }

    @Override
    public Fragment getItemAt(int index) {
        // Passes index + 1 to the parent lookup, so page 0 is fetched as 1.
        return super.getItemAt(index + 1);
    }

    @Override
    public int getCount() {
        return panels.size();
    }

    public ScreenPanel getScreenPanel(int position) {
        return panels.get(position);
    }

    @Override
    protected Fragment createItem(int position) {
        List<AbstractItem> members = panels.get(position).getItems().getMembers();
        // Adding 1 undoes the skipped first panel, so this is the same item list as members, read
        // through the screen.
        Items panel = screen.getPanels().getMembers().get(position + 1).getItems();
        CharSequence charSequenceTitle = getPageTitle(position);
        String title = (charSequenceTitle == null) ? "" : charSequenceTitle.toString();

        // A VideoListItem selection wins; otherwise a clip fragment is used only when the first
        // item is a clip VideoItem, and an empty panel falls to DetailSpecialFragment.
        if (currentViews.get(position) instanceof VideoListItem) {
            // This branch reads screen panel position + 1, the same panel that members and
            // panel use.
            ScreenPanel screenPanel = screen.getPanels().getMembers().get(position + 1);
            return DetailSpecialClipFragment.newInstance(screenPanel.getItems(), currentViews.get(position), detailVideoItemRefId, title);
        } else if (members.size() > 0 && members.get(0) instanceof VideoItem && ((VideoItem) members.get(0)).isVideoTypeClip()) {
            return DetailSpecialClipFragment.newInstance(panel, currentViews.get(position), detailVideoItemRefId, title);
        } else {
            return DetailSpecialFragment.newInstance(panel, currentViews.get(position), detailVideoItemRefId, title);
        }
    }

    @Override
    public AbstractItem getCurrentSelectorOption(int position) {
        return currentViews.get(position);
    }

    @Override
    public void setCurrentSelectorOption(AbstractItem item, int position) {
        currentViews.put(position, item);
        // Only a DetailSpecialFragment gets the item directly; other fragment types are handled
        // only by the refresh below.
        Fragment fragment = getItemAt(position);
        if (fragment instanceof DetailSpecialFragment) {
            ((DetailSpecialFragment) fragment).setCurrentItem(item);
        }
        notifyDataSetChanged();
    }

    private AbstractItem selectorOption(int position) {
        return getCurrentSelectorOption(position);
    }

    @Override
    public SparseArray<AbstractItem> getCurrentSelectorOptions() {
        // Returns the live array, so a caller's edits change the adapter's selections.
        return currentViews;
    }

    @Override
    public void setSelectorOptions(SparseArray<AbstractItem> selectorItems) {
        // The array is kept by reference, not copied; once it is non-empty, setScreen no longer
        // fills selections.
        currentViews = selectorItems;
    }

    @Override
    public AbstractScreen getScreen() {
        return screen;
    }
}
