/*
 * Builds the tabbed find screen, one FindSectionFragment page per ScreenPanel. setScreen filters
 * and stores the panels and makes sure the view model holds a current CustomView for each panel,
 * keyed by the hash of the panel's refId. getItem and getCurrentView read from that same map.
 * getPageTitle picks one of three title strategies depending on whether the tab is the selected
 * one. setCurrentView writes a new selection to the view model and to the live fragment.
 * setNavController must be called before pages are created, because getItem hands the controller
 * to each new fragment.
 */
package com.privoza.delta.findscreen;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;

import com.privoza.delta.common.extension.IterableKt;
import com.privoza.delta.commonuilib.helper.CollectionUtils;
import com.privoza.delta.findscreen.strategy.pagetitle.DropDownPageTitleStrategy;
import com.privoza.delta.findscreen.strategy.pagetitle.EmptyPageTitleStrategy;
import com.privoza.delta.findscreen.strategy.pagetitle.HeadlinePageTitleStrategy;
import com.privoza.delta.findscreen.viewmodel.FindScreenViewModel;
import com.privoza.delta.network.model.shared.CustomView;
import com.privoza.delta.network.model.shared.ScreenPanel;
import com.privoza.delta.network.model.shared.ScreenPanelType;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class SectionsPagerAdapter extends BetterFragmentStatePagerAdapter {

    /**
     * Panels currently shown, in tab order. Entries may be null, so every reader checks for null
     * before use.
     */
    private final List<ScreenPanel> panels = new ArrayList<>();
    private EmptyPageTitleStrategy emptyPageTitleStrategy = new EmptyPageTitleStrategy();
    private HeadlinePageTitleStrategy headlinePageTitleStrategy = new HeadlinePageTitleStrategy();
    private DropDownPageTitleStrategy dropDownPageTitleStrategy;
    private FindScreenViewModel findScreenViewModel;
    private NavController navController;

    /**
     * Only the tab at this position gets the drop-down style title.
     */
    int selectedPosition;

    public SectionsPagerAdapter(@NonNull FragmentManager fm,
                                @NonNull Context context,
                                @NonNull FindScreenViewModel findScreenViewModel) {
        super(fm);
        dropDownPageTitleStrategy = new DropDownPageTitleStrategy(context);
        this.findScreenViewModel = findScreenViewModel;
    }

    /**
     * Only stores the value. Titles change only when the pager next calls getPageTitle.
     */
    void setSelectedPosition(int selectedPosition) {
        if(this.selectedPosition != selectedPosition) {
            this.selectedPosition = selectedPosition;
        }
    }

    public void setNavController(NavController navController) {
        this.navController = navController;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Timber.tag("ScrollingTab").d("in setPrimaryItem position = %d", position);
        super.setPrimaryItem(container, position, object);
    }

    /**
     * The list is cleared first, so a null argument leaves the pager with zero pages.
     */
    public void setScreen(final @Nullable List<ScreenPanel> newPanels) {
        this.panels.clear();
        if (newPanels == null) {
            this.notifyDataSetChanged();
            return;
        }
        for (ScreenPanel panel : newPanels) {

            // SEARCH panels never get a page, so positions count only the remaining panels.
            if (ScreenPanel.Companion.isOfType(ScreenPanelType.SEARCH, panel)) {
                continue;
            }
            this.panels.add(panel);

            boolean isPanelEmpty = panel == null || panel.getCustomViews().size() == 0;

            // The panel is added before its position is looked up. indexOf matches by equals, so
            // an equal panel listed earlier resolves to that earlier position. A null panel yields
            // the id -1.
            long panelId = getItemUniqueId(panels.indexOf(panel));
            // The view model is seeded only when it has no entry for this panel, so a selection
            // made earlier survives a reload of the same panels.
            if (findScreenViewModel.getCustomViews().get(panelId) == null) {
                final CustomView customView;
                if (isPanelEmpty) {
                    /* Create a special dummy CustomView when there are no CustomViews in the panel.
                    This CustomView will be rendered as a placeholder. */
                    customView = CustomView.empty();

                } else {
                    /* Set the first CustomView in the panel as selected CustomView in ViewModel.
                     These may change later when a new CustomView is selected in DropDown. */
                    customView = panel.getCustomViews().get(0);
                }

                findScreenViewModel.setCurrentCustomView(panelId, customView);
            }
        }

        // Notified only after every entry is seeded, so getItem finds a CustomView for each page.
        this.notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        final ScreenPanel panel = this.getScreenPanel(position);

        // The panels list is final and never null, so this check in practice catches the empty
        // case.
        boolean isTabsEmpty = this.panels == null || this.panels.isEmpty();

        if (isTabsEmpty || panel == null) {
            return emptyPageTitleStrategy.getPageTitle();
        }

        // For example, the selected tab with one CustomView gets a drop-down title with the
        // drop-down disabled. The same tab with three views gets it enabled, and any other tab
        // gets the plain headline.
        boolean shouldUseDropDownTitle = position == this.selectedPosition && panel.getCustomViews().size() != 0;

        if (shouldUseDropDownTitle) {
            String headline = panel.getHeadline() != null ? panel.getHeadline() : "";
            dropDownPageTitleStrategy.setHeadline(headline);

            String selectedCustomView = getCurrentView(position).getName();
            selectedCustomView = selectedCustomView != null ? selectedCustomView : "";
            dropDownPageTitleStrategy.setCustomViewName(selectedCustomView);

            dropDownPageTitleStrategy.setDropDownEnabled(panel.getCustomViews().size()
                    != 1);
            return dropDownPageTitleStrategy.getPageTitle();
        } else {
            // The headline may be null here, unlike the drop-down branch, which replaces null with
            // an empty string.
            headlinePageTitleStrategy.setHeadline(panel.getHeadline());
            return headlinePageTitleStrategy.getPageTitle();
        }
    }

    @Override
    public long getItemUniqueId(int position) {
        // Overridden for use with the BetterFragmentStatePagerAdapter super class.

        final ScreenPanel panel = this.getScreenPanel(position);
        // This id is the key into the view model's CustomView map. Null or out-of-range positions
        // give -1.
        return panel != null
                ? panel.getRefId().hashCode()
                : -1;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Overridden for use with the FragmentStatePagerAdapter super class.

        // object is the fragment instantiated.
        for (int i = 0; i < this.panels.size(); i++) {
            ScreenPanel panel = this.panels.get(i);
            if (object instanceof FindSectionFragment) {
                FindSectionFragment thisFragment = (FindSectionFragment) object;
                // A matched fragment is refreshed and keeps its position. If no panel matches,
                // POSITION_NONE makes the pager remove the fragment and recreate the page.
                if (panel != null && thisFragment.getUniqueId() == panel.hashCode()) {
                    thisFragment.refreshPanel();
                    return i;
                }
            }
        }

        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return this.panels.size();
    }

    @Nullable
    public ScreenPanel getScreenPanel(int position) {
        // Returns null for a position outside the list instead of throwing.
        return CollectionUtils.getOrNull(this.panels, position);
    }

    @Override
    public Fragment getItem(final int position) {
        if (CollectionUtils.isIndexInList(panels, position)) {
            final ScreenPanel panel = panels.get(position);
            // A null panel gets an empty refId. The CustomView passed in is the one seeded or
            // chosen in the view model for this panel's id.
            final FindSectionFragment findSectionFragment = FindSectionFragment
                    .newInstance(panel != null ? panel.getRefId() : "",
                            findScreenViewModel.getCustomViews().get(getItemUniqueId(position)),
                            navController);
            return findSectionFragment;

        } else {
            Timber.wtf("There isn't a panel at the requested position.");
            // The pager receives null when the position has no panel.
            return null;
        }
    }

    CustomView getCurrentView(int position) {
        // Falls back to the empty placeholder view so callers always get a non-null CustomView.
        CustomView currentView = findScreenViewModel.getCustomViews().get(getItemUniqueId(position));

        if (currentView == null) {
            currentView = CustomView.empty();
        }
        return currentView;
    }

    /**
     * An unknown name stores the empty placeholder view. The already created fragment for that
     * position, if there is one, is updated directly so it does not wait to be recreated.
     */
    void setCurrentView(int position, String newViewName) {
        CustomView newView = findCustomView(position, newViewName);
        findScreenViewModel.setCurrentCustomView(getItemUniqueId(position), newView);

        Fragment fragment = getItemAt(position);
        if (fragment instanceof FindSectionFragment) {
            FindSectionFragment findSectionFragment = (FindSectionFragment) fragment;
            findSectionFragment.setCurrentView(newView);
        }
    }

    void setCurrentViews(LongSparseArray<CustomView> customViews) {

    }

    @NonNull
    private CustomView findCustomView(int position, String customViewName) {
        ScreenPanel panel = getScreenPanel(position);

        if (panel == null) {
            return CustomView.empty();
        }

        // Matches names ignoring case, so "recent" selects a view named "Recent". Returns the
        // empty view when nothing matches.
        return IterableKt.findFirstOrDefault(panel.getCustomViews(),
                CustomView.empty(),
                customView -> customView.getName().equalsIgnoreCase(customViewName));
    }

    /**
     * Matches on getId, not getRefId. For ids [a, b] and the argument "c", the loop ends at 2,
     * which equals the size, so the result is 0. An empty list also gives 0.
     */
    int getPosition(String panelId) {
        int result = 0;

        while (result < panels.size() && (panels.get(result) == null
                || !panelId.equals(panels.get(result).getId()))) {
            result++;
        }

        if (result == panels.size()) {
            result = 0;
        }

        return result;
    }
}
