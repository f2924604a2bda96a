/*
 * Turns a detail screen's content panels into pager tabs and keeps a per-tab "selector option"
 * (the season, clip list or video the tab currently shows). setScreen walks the panels after the
 * metadata panel and keeps the first item of each ref type as a tab. On the first load it also
 * seeds selectorOptions, keyed by tab position, and a season-number map. getPageTitle builds a
 * styled title from the tab item and its option; only the selected tab gets the option text and,
 * when there are enough options, a dropdown arrow. createItem picks a fragment class from the tab
 * item's type, while setCurrentSelectorOption and refreshCurrentSelectedOption change options and
 * forward them to fragments already created.
 */
package com.privoza.delta.detailscreen.content;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.privoza.delta.collectionscreen.CacheFragmentStatePagerAdapter;
import com.privoza.delta.commonuilib.helper.CollectionUtils;
import com.privoza.delta.commonuilib.imageutil.CustomImageSpan;
import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.detailscreen.OnContentListLoadedEvent;
import com.privoza.delta.detailscreen.content.special.DetailSpecialFragment;
import com.privoza.delta.network.model.shared.AbstractScreen;
import com.privoza.delta.network.model.shared.ScreenPanel;
import com.privoza.delta.network.model.shared.item.AbstractItem;
import com.privoza.delta.network.model.shared.item.Season;
import com.privoza.delta.network.model.shared.item.SeasonItem;
import com.privoza.delta.network.model.shared.item.VideoItem;
import com.privoza.delta.network.model.shared.item.VideoListItem;
import com.squareup.otto.Bus;

import io.github.inflationx.calligraphy3.CalligraphyUtils;
import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

/**
 * Pager adapter for the content sections (episodes, clips, movie, specials) of a detail screen.
 */
@Deprecated
public class DetailSectionsPagerAdapter extends CacheFragmentStatePagerAdapter {
    // Content section(s) - List of Members (panels) list starts at the 1st content panel, 0 is metadata panel
    protected static int INDEX_CONTENT_BEGIN = 1;

    // The content access panel is expected to be the first content panel
    private static final int CONTENT_ACCESS_PANEL_INDEX = 1;
    /**
     * The panel list needs at least this many members so that CONTENT_ACCESS_PANEL_INDEX exists in
     * it.
     */
    private static final int MINIMUM_CONTENT_ACCESS_PANEL_COUNT = 2;

    /**
     * One item per distinct ref type, in order of first appearance; its size is the tab count.
     */
    protected List<AbstractItem> tabItems;
    /**
     * Maps a tab position to the item currently chosen for that tab; getPageTitle and createItem
     * both read it by position.
     */
    protected SparseArray<AbstractItem> selectorOptions;
    /**
     * Season number to Season, filled only while selector options are being seeded in setScreen.
     */
    protected SparseArray<AbstractItem> seasonItemMap = new SparseArray<>();
    protected final CustomImageSpan dropdownSpan;
    protected final ForegroundColorSpan colorSpan;
    protected final Typeface tabTypeface;

    protected Context mContext;
    protected String mSeriesDetailUri;
    protected AbstractScreen screen;
    protected Bus bus;
    /**
     * Read by getPageTitle to decide whether two or more options are enough to show the dropdown
     * arrow.
     */
    private boolean hasAllSelectorOptionsSeasons;

    protected final String detailVideoItemRefId;
    /**
     * Package-private and starts at 0; only this position's title carries the option text and
     * arrow.
     */
    int selectedPosition;

    public DetailSectionsPagerAdapter(FragmentManager fm, Context context, Bus bus, String detailVideoItemRefId) {
        super(fm);
        mContext = context;
        this.bus = bus;
        tabItems = new ArrayList<>();
        selectorOptions = new SparseArray<>();
        this.detailVideoItemRefId = detailVideoItemRefId;
        final Drawable dropdownArrow = AppCompatResources.getDrawable(context, R.drawable.dropdown_arrow);
        // Alpha 127 of 255 draws the arrow at about half opacity.
        dropdownArrow.setAlpha(127);
        // Scales the arrow to 95% of its intrinsic size, e.g. a 20 px wide drawable is cast down
        // to 19 px.
        dropdownArrow.setBounds(0, 0, (int)(dropdownArrow.getIntrinsicWidth() * 0.95), (int)(dropdownArrow.getIntrinsicHeight() * 0.95));

        colorSpan = new ForegroundColorSpan(ResourcesCompat.getColor(context.getResources(), R.color.whiteOp50, null));
        tabTypeface = TypefaceUtils.load(context.getAssets(), "fonts/Graphik-Regular.otf");
        dropdownSpan = new CustomImageSpan(dropdownArrow, 3);
    }

    /**
     * Notifies only on a real change, because titles depend on selectedPosition and each notify
     * makes the pager rebuild them.
     */
    public void setSelectedPosition(int selectedPosition) {
        if(this.selectedPosition != selectedPosition) {
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Timber.tag("ScrollingTab").d("in setPrimaryItem position = %d", position);
        super.setPrimaryItem(container, position, object);
        // Each page the pager makes primary becomes the selected position, so its title gains the
        // option text while the others fall back to the plain title.
        setSelectedPosition(position);
    }

    /**
     * Sets up the pager adapter based on the series detail uri and the screen
     * @param seriesDetailUri the series detail uri
     * @param screen the screen
     */
    public void setScreen(String seriesDetailUri, @Nullable AbstractScreen screen, String videoType, @Nullable Set<String> blackListedPanels, int seasonNumber) {
        // Stored before the early returns, so later calls such as getPageTitle and createItem see
        // this screen even when no tabs are built.
        mSeriesDetailUri = seriesDetailUri;
        this.screen = screen;

        // clean up adapter in order to avoid duplicates
        tabItems.clear();

        // Taken before the loop so the whole pass counts as a first load; once options exist,
        // later calls keep the chosen ones and skip seeding.
        boolean isSelectorOptionsEmpty = selectorOptions.size() == 0;

        // tabItems was already cleared, so a null or "special" video type leaves the adapter with
        // zero tabs.
        if(videoType == null || videoType.equals("special")) {
            notifyDataSetChanged();
            return;
        }
        // Same outcome for a screen without panel members: the cleared tab list is published
        // empty.
        if(screen == null || screen.getPanels() == null || screen.getPanels().getMembers() == null) {
            notifyDataSetChanged();
            return;
        }

        // This is only ever set back to false while selector options are being seeded. When
        // seeding is skipped it reflects the selector options already held.
        hasAllSelectorOptionsSeasons = isSelectorOptionsEmpty || areAllSelectorOptionsSeasons();

        // Index 0 is the metadata panel; content starts at INDEX_CONTENT_BEGIN.
        final List<ScreenPanel> screenPanels = screen.getPanels().getMembers();

        // Ref types already given a tab in this pass, e.g. three seasons sharing one ref type
        // yield a single tab.
        HashSet<String> hashSet = new HashSet<>();

        // The 1st panel is the metadata panel, followed by panels that actually contain the
        // items (content) we need to display. Start parsing at the first content panel.

        for (int i = INDEX_CONTENT_BEGIN; i < screenPanels.size(); i++) {
            final ScreenPanel panel = screenPanels.get(i);
            // Blacklisted panels and panels without items add no tabs and seed no options.
            if (!isSupportedScreenPanel(panel, blackListedPanels) || panel.getItems() == null) {
                continue;
            }
            //loop through all the items in each panel and add items to the list of tabItems
            List<AbstractItem> panelItems = panel.getItems().getMembers();

            for(int j = 0; j < panelItems.size(); j++) {
                AbstractItem item = panelItems.get(j);

                if(!hashSet.contains(item.getRefType())) {
                    hashSet.add(item.getRefType());
                    tabItems.add(item);
                }

                // For first time, we'd like to initialize the selectorOptions for the season / clip item being shown
                if(isSelectorOptionsEmpty && isValidSelectorItem(item)) {
                    //sets the season, clip or video object associated with the current tabItem
                    selectorOptions.put(tabItems.indexOf(item), item);

                    // A Season is also indexed by its number for getItemsBasedOnSeasonNumber; any
                    // other selector item means not all options are seasons.
                    if(item instanceof Season) {
                        seasonItemMap.put(((Season) item).getSeasonNumber(), item);
                    } else {
                        hasAllSelectorOptionsSeasons = false;
                    }
                }

                // If a season number is given, set the current selector option to the matching season
                if(item instanceof Season && seasonNumber!=0 && seasonNumber == ((Season) item).getSeasonNumber()) {
                    // The season is stored under the tab that holds its ref type.
                    setCurrentSelectorOption(item, tabIndexOfRefType(item.getRefType()));
                }
            }
        }
        // Publishes the rebuilt tab list once all panels are read.
        notifyDataSetChanged();
    }

    /**
     * Returns true for an empty map, which is why setScreen treats a first load as all seasons
     * until seeding says otherwise.
     */
    private boolean areAllSelectorOptionsSeasons() {
        for (int i = 0; i < selectorOptions.size(); i++) {
            if (!(selectorOptions.valueAt(i) instanceof Season)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns -1 when no tab has the ref type.
     */
    private int tabIndexOfRefType(String refType) {
        for (int i = 0; i < tabItems.size(); i++) {
            if (TextUtils.equals(tabItems.get(i).getRefType(), refType)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Falls back to the first content panel when no panel holds the item; it reads screen without
     * a null check, so callers must have a screen with at least two panels.
     */
    private ScreenPanel panelHolding(AbstractItem item) {
        final List<ScreenPanel> panels = screen.getPanels().getMembers();
        for (int i = INDEX_CONTENT_BEGIN; i < panels.size(); i++) {
            final ScreenPanel panel = panels.get(i);
            if (panel.getItems() != null && panel.getItems().getMembers() != null
                    && panel.getItems().getMembers().contains(item)) {
                return panel;
            }
        }
        return panels.get(INDEX_CONTENT_BEGIN);
    }

    /**
     * With a non-empty blacklist, a panel with no type is rejected and other types match
     * case-insensitively; with a null or empty blacklist every panel passes.
     */
    private boolean isSupportedScreenPanel(final ScreenPanel screenPanel, @Nullable final Set<String> blackListedPanelTypes) {
        if(CollectionUtils.isCollectionNotEmpty(blackListedPanelTypes)) {
            final String panelType = screenPanel.getPanelType();
            for (String panel : blackListedPanelTypes) {
                if(TextUtils.isEmpty(panelType) || panelType.equalsIgnoreCase(panel)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Only these three item types can become selector options.
     */
    private boolean isValidSelectorItem(AbstractItem item) {
        return item instanceof SeasonItem || item instanceof VideoItem || item instanceof VideoListItem;
    }

    /**
     * This method returns the Season item that matches the given season number
     * @param seasonNumber the season number
     * @return SeasonItem
     */
    public AbstractItem getItemsBasedOnSeasonNumber(int seasonNumber) {
        // Returns null for a season number not seen while seeding.
        return seasonItemMap != null ? seasonItemMap.get(seasonNumber) : null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Seasons and clip lists get a base title plus two-space-prefixed option text, while
        // special series and movies return a plain title early, without styling.
        final AbstractItem item = (tabItems.get(position));
        String rawTitle = "";
        String optionTitle = "";
        final AbstractItem selectorOption = getCurrentSelectorOption(position);

        if(item instanceof SeasonItem) {
            // The season's headline is used when present, otherwise the formatted season-number
            // string.
            rawTitle = mContext.getString(R.string.detail_title_episodes);
            if (selectorOption != null) {
                final SeasonItem seasonItem = (SeasonItem) selectorOption;
                if (!TextUtils.isEmpty(seasonItem.getHeadline())) {
                    optionTitle = ("  " + seasonItem.getHeadline());
                } else {
                    optionTitle = ("  " + mContext.getString(R.string.detail_title_season_fmt, seasonItem.getSeasonNumber()));
                }
            }
        } else if(item instanceof VideoListItem) {
            rawTitle = mContext.getString(R.string.detail_title_clips);
            if(selectorOption != null) {
                final VideoListItem clip = (VideoListItem) selectorOption;

                if (!TextUtils.isEmpty(clip.getName())) {
                    optionTitle = ("  " + clip.getName());
                }
            }
        } else if (item instanceof VideoItem) {
            VideoItem videoItem = (VideoItem) item;
            if (videoItem.isSeriesTypeSpecial()) {
                // A movie's title is its panel's headline, which needs more than the metadata
                // panel to exist.
                return mContext.getString(R.string.detail_title_episodes);
            } else if (videoItem.isVideoTypeMovie() && screen.getPanels().getMembers().size() > 1) {
                // The movie title comes from the content panel that holds this tab's item.
                return panelHolding(videoItem).getHeadline();
            }
        }

        // Unselected tabs show only the base title, dropping the option text.
        if(position != selectedPosition) {
            return rawTitle;
        }

        final int collectionSize = getCount();
        // Counts options across all tabs, not just this one.
        int selectorOptionsCount = getCurrentSelectorOptions() != null ? getCurrentSelectorOptions().size() : 0;
        // Arrow cases, e.g. one tab with 2 options; several tabs with 3 options on a non-clip tab;
        // or several tabs with 2 options that are all seasons.
        if ((selectorOptionsCount > 1 && collectionSize == 1)
            || ((collectionSize > 1 && selectorOptionsCount > 2) && !(item instanceof VideoListItem))
            || ((collectionSize > 1 && selectorOptionsCount > 1 && hasAllSelectorOptionsSeasons()))) { // We want to show downward facing arrow for collection size >1
            return withSelectorOptions(rawTitle, optionTitle);
        }

        return withoutSelectorOptions(rawTitle, optionTitle);
    }
    /**
     * For "Episodes" (8) plus "  S1" (4) plus four spaces (16 chars), the color span covers 8 to
     * 12 and the arrow image replaces the character at 14.
     */
    private CharSequence withSelectorOptions(String title, String optionTitle) {
        final String pageTitle = title + optionTitle + "    ";
        final SpannableString spannableString = new SpannableString(pageTitle);
        CalligraphyUtils.applyTypefaceSpan(spannableString, tabTypeface);

        spannableString.setSpan(
                colorSpan,
                title.length(),
                title.length() + optionTitle.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        spannableString.setSpan(
                dropdownSpan,
                pageTitle.length() - 2,
                pageTitle.length() - 1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        );

        return spannableString;
    }
    /**
     * Same styling without the trailing padding and arrow.
     */
    private CharSequence withoutSelectorOptions(String title, String optionTitle) {
        final String pageTitle = title + optionTitle;
        final SpannableString spannableString = new SpannableString(pageTitle);
        CalligraphyUtils.applyTypefaceSpan(spannableString, tabTypeface);

        spannableString.setSpan(
                colorSpan,
                title.length(),
                title.length() + optionTitle.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        return spannableString;
    }

    @Override
    public Fragment getItemAt(int position) {
        return super.getItemAt(position);
    }

    @Override
    public int getCount() {
        // Tab count comes from tabItems, so it changes only through setScreen.
        return tabItems.size();
    }

    public AbstractItem getScreenPanelItem(int position) {
        return tabItems.get(position);
    }

    @Override
    protected Fragment createItem(int position) {
        // Uses the same title as the tab; toString drops the spans but keeps the option text and
        // padding when this is the selected position.
        final CharSequence pageTitle = getPageTitle(position);
        final String title = (pageTitle == null) ? "" : pageTitle.toString();

        if (tabItems.get(position) instanceof SeasonItem) {
            // The season fragment gets the tab's selector option in both of its item arguments.
            return DetailSeasonFragment.newInstance(selectorOptions.get(position), selectorOptions.get(position), detailVideoItemRefId, title);
        } else if (tabItems.get(position) instanceof VideoListItem) {
            return DetailClipFragment.newInstance(tabItems.get(position), selectorOptions.get(position), detailVideoItemRefId, title);
        } else {
            // Movie and special tabs both depend on the content access panel at index 1.
            final List<ScreenPanel> screenPanels = screen.getPanels().getMembers();
            // Content access panel should exist in this structure
            final ScreenPanel contentAccessPanel = (screenPanels.size() >= MINIMUM_CONTENT_ACCESS_PANEL_COUNT) ? screenPanels.get(CONTENT_ACCESS_PANEL_INDEX): null;

            // A VideoItem that is not a full episode opens as a movie, identified by the content
            // access panel's ids.
            if(contentAccessPanel != null && tabItems.get(position) instanceof VideoItem && !((VideoItem) tabItems.get(position)).isVideoTypeFullEpisode()) {
                return DetailMovieFragment.newInstance(contentAccessPanel.getId(), detailVideoItemRefId, contentAccessPanel.getRefId(), title);
            } else if (contentAccessPanel != null && tabItems.get(position) instanceof VideoItem && ((VideoItem) tabItems.get(position)).isVideoTypeFullEpisode()) {
                // A full-episode VideoItem opens as a special over that panel's items.
                return DetailSpecialFragment.newInstance(contentAccessPanel.getItems(), selectorOptions.get(position), detailVideoItemRefId, title);
            }
            else {
                // Any other case gets an empty Fragment so the pager still has a page for the
                // position.
                return new Fragment();
            }
        }
    }

    @Nullable
    public AbstractItem getCurrentSelectorOption(int position) {
        // Null when the tab has no option.
        return selectorOptions.get(position);
    }

    /**
     * setScreen also calls this during its loop, so the option and fragment update happen before
     * its final notify.
     */
    public void setCurrentSelectorOption(AbstractItem item, int position) {
        selectorOptions.put(position, item);
        // Only fragments of the three known classes receive the new item; others just get the
        // stored option.
        final Fragment fragment = getItemAt(position);
        if (fragment instanceof DetailSeasonFragment) {
            ((DetailSeasonFragment) fragment).setCurrentItem(item);
        } else if (fragment instanceof DetailClipFragment) {
            ((DetailClipFragment) fragment).setCurrentItem(item);
        } else if (fragment instanceof DetailMovieFragment) {
            ((DetailMovieFragment) fragment).setCurrentItem(item);
        }
        // Rebuilds titles so the option text reflects the new choice.
        notifyDataSetChanged();
    }

    /**
     * A season tab refreshes in place; any other tab only posts OnContentListLoadedEvent on the
     * bus.
     */
    public void refreshCurrentSelectedOption(@NonNull final AbstractItem videoItem, final int index) {
        final Fragment fragment = getItemAt(index);
        if (fragment instanceof DetailSeasonFragment) {
            updateSeasonFragment((DetailSeasonFragment) fragment, videoItem, index);
        } else {
            bus.post(new OnContentListLoadedEvent());
        }
    }

    private void updateSeasonFragment(@NonNull final DetailSeasonFragment seasonFragment,
                                      @NonNull final AbstractItem nextEpisode,
                                      final int position) {
        seasonFragment.refreshItem(nextEpisode);
        // Stores and notifies only when the episode differs from the stored option, sparing a
        // title rebuild when nothing changed.
        if (!isItemPresentedAtPosition(nextEpisode, position)) {
            selectorOptions.put(position, nextEpisode);
            notifyDataSetChanged();
        }
    }

    private boolean isItemPresentedAtPosition(final AbstractItem nextEpisode, final int position) {
        // Compares with equals, so an equal but distinct item counts as already presented.
        return selectorOptions != null
            && selectorOptions.get(position) != null
            && selectorOptions.get(position).equals(nextEpisode);
    }

    private AbstractItem selectorOption(int position) {
        return getCurrentSelectorOption(position);
    }

    public SparseArray<AbstractItem>  getCurrentSelectorOptions() {
        return selectorOptions;
    }

    /**
     *
     * @return true if there all the season items being shown for selector options, Otherwise returns false
     */
    public boolean hasAllSelectorOptionsSeasons() {
        return hasAllSelectorOptionsSeasons;
    }

    /**
     * Replaces the map reference; a non-empty map makes the next setScreen skip seeding and
     * recompute the season flag from it.
     */
    public void setSelectorOptions(SparseArray<AbstractItem>  selectorOptions) {
        this.selectorOptions = selectorOptions;
    }

    public AbstractScreen getScreen() {
        return screen;
    }

    public boolean hasItems() {
        // True when setScreen produced at least one tab.
        return tabItems.size() >= 1;
    }

    public boolean hasSelectorOptions() {
        return selectorOptions != null && selectorOptions.size() >= 1;
    }
}
