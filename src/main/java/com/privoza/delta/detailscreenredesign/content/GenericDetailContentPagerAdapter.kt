/*
 * Builds the tabbed content pager of a detail screen from a screen model and picks the fragment
 * and title for each tab. updateAdapterData fills tabItems with one entry per refType and, on its
 * first run, fills selectorOptions (keyed by tab index), seasonItemMap and
 * hasAllSelectorOptionsSeasons. createItem, getPageTitle, shouldShowDownArrow and onTabReselected
 * then read that shared state by tab position, so updateAdapterData must run before tabs are
 * built. pagerAtTop and pagerAwayFromTop rewrite every tab's text when the pager's scroll state
 * changes.
 */
package com.privoza.delta.detailscreenredesign.content

import android.content.res.Resources
import android.graphics.Typeface
import android.text.SpannableString

import androidx.collection.SparseArrayCompat
import androidx.core.util.size
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.privoza.delta.dcgdelta.R
import com.privoza.delta.detailscreen.content.DetailClipFragment
import com.privoza.delta.detailscreen.content.DetailMovieFragment
import com.privoza.delta.detailscreen.content.DetailSeasonFragment
import com.privoza.delta.detailscreen.content.categoryselector.DetailCategorySelectionFragment
import com.privoza.delta.detailscreen.content.special.DetailSpecialClipFragment
import com.privoza.delta.detailscreen.content.special.DetailSpecialFragment
import com.privoza.delta.modeladaptation.detailscreenredesign.model.GenericDetailsModel
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.Season
import com.privoza.delta.network.model.shared.item.SeasonItem
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.network.model.shared.item.VideoListItem
import com.google.android.material.tabs.TabLayout

import io.github.inflationx.calligraphy3.CalligraphyUtils
import io.github.inflationx.calligraphy3.TypefaceUtils

/**
 * Matched against each item's refType in onTabReselected to collect the season entries listed in
 * the category dialog.
 */
private const val REF_TYPE_SEASON = "Season"

/**
 * Prepended to every subtitle that getPageTitle builds from a selector option.
 */
private const val FILTER_PREFIX = ""

class GenericDetailContentPagerAdapter(
    fragmentManager: FragmentManager,
    videoItemRefId: String,
    contentLoadedListener: DetailContentPagerAdapter.DetailContentLoadedListener? = null,
    resources: Resources,
    private val tabTypeface: Typeface = TypefaceUtils.load(resources.assets, "fonts/Graphik-Regular.otf")
) : DetailContentPagerAdapter(fragmentManager, videoItemRefId, contentLoadedListener, resources) {

    /**
     * Season selector items keyed by season number; filled only on the first updateAdapterData
     * call and read by getSeasonItem.
     */
    private var seasonItemMap: SparseArrayCompat<AbstractItem> = SparseArrayCompat<AbstractItem>()

    /**
     * Stays false until a first build with panels sets it true; any non-Season selector item seen
     * during that build clears it again.
     */
    private var hasAllSelectorOptionsSeasons: Boolean = false

    /**
     * position indexes tabItems and selectorOptions together, so both must already be built for
     * it. Season tabs pass their selector option twice, while clip list tabs pass the tab item
     * itself.
     */
    override fun createItem(position: Int): Fragment {
        val currentTitle = getPageTitle(position).toString()

        return when (val item = tabItems[position]) {
            is SeasonItem -> DetailSeasonFragment.newInstance(selectorOptions[position],
                                                              selectorOptions[position],
                                                              videoItemRefId,
                                                              currentTitle)
            is VideoListItem -> DetailClipFragment.newInstance(item,
                                                               selectorOptions[position],
                                                               videoItemRefId,
                                                               currentTitle)
            else -> {
                // The second panel supplies the items for the special fragments; it is null only
                // when panels or members is null.
                val panel = getPanels()?.members?.get(1)
                when {
                    panel != null && item is VideoListItem -> {
                        DetailSpecialClipFragment.newInstance(panel.items,
                                                              selectorOptions[position],
                                                              videoItemRefId,
                                                              currentTitle)
                    }
                    // Checked before the non-full-episode case, so clip videos go to the special
                    // clip fragment rather than the movie fragment.
                    panel != null && item is VideoItem && item.isVideoTypeClip() -> {
                        DetailSpecialClipFragment.newInstance(panel.items,
                                                              selectorOptions[position],
                                                              videoItemRefId,
                                                              currentTitle)
                    }
                    panel != null && item is VideoItem && !item.isVideoTypeFullEpisode() -> {
                        // A missing panel id is passed on as an empty id rather than null.
                        DetailMovieFragment.newInstance(panel.id ?: "",
                                                        videoItemRefId,
                                                        panel.refId,
                                                        currentTitle)
                    }
                    panel != null && item is VideoItem && item.isVideoTypeFullEpisode() -> {
                        DetailSpecialFragment.newInstance(panel.items,
                                                          selectorOptions[position],
                                                          videoItemRefId,
                                                          currentTitle)
                    }
                    else -> {
                        // Blank page used when there is no panel or the item matches no branch.
                        Fragment() // make the compiler happy
                    }
                }
            }
        }
    }

    /**
     * Opens the category selection dialog when a tab is tapped again. Example: with three selector
     * options and two tabs on a season tab, the second clause is true and the dialog opens. With
     * two options and one tab, the first clause is enough.
     */
    override fun onTabReselected(position: Int) {
        if (hasSelectorOptions()) {
            val hasMultipleSeasonOptions = selectorOptions.size > 1
            val hasSingleTab = count == 1
            val hasGreaterThanSevenSelectorOptions = selectorOptions.size > 2
            val hasGreaterThanOneTab = count > 1

            val hasAllSelectorOptionsSeasons = hasAllSelectorOptionsSeasons

            // A null selector is not a VideoItem, so it can still open the dialog, which then has
            // an empty list and a blank title.
            val currentSelector = getCurrentSelectorOption(position)
            val shouldShowModal = currentSelector !is VideoItem &&
                                  ((hasMultipleSeasonOptions && hasSingleTab) ||
                                   (hasGreaterThanSevenSelectorOptions && hasGreaterThanOneTab) ||
                                   (hasMultipleSeasonOptions && hasAllSelectorOptionsSeasons && hasGreaterThanOneTab))

            if (shouldShowModal) {
                var currentTitle = ""
                val categoryList: MutableList<AbstractItem> = ArrayList()

                when (currentSelector) {
                    is SeasonItem -> {
                        currentTitle = getSeasonTitleFromHeadline(currentSelector.headline,
                                                                  currentSelector.getSeasonNumber())
                        // Season choices come from the second panel; getOrNull keeps a
                        // single-panel screen from throwing here.
                        val panelItems = getPanels()?.members?.getOrNull(1)?.items
                        val panelItemsSize = panelItems?.members?.size ?: 0
                        for (i in 0 until panelItemsSize) {
                            val item = panelItems?.members?.get(i)
                            // A null item never matches REF_TYPE_SEASON, so only non-null season
                            // entries are added.
                            if (item?.refType ?: "" == REF_TYPE_SEASON && item != null) {
                                categoryList.add(item)
                            }
                        }
                    }
                    is VideoListItem -> {
                        currentTitle = currentSelector.name
                        // Only VideoListItem entries of the second panel become choices for a clip
                        // list selector.
                        getPanels()?.members?.getOrNull(1)?.items?.members?.filterIsInstance<VideoListItem>()
                                ?.let { categoryList.addAll(it) }
                    }
                }

                val categorySelectorFragment = DetailCategorySelectionFragment.newInstance(categoryList, currentTitle)
                val manager = fragmentManager
                // Shown as a dialog on the adapter's fragment manager under the tag "CATEGORIES".
                categorySelectorFragment.show(manager, "CATEGORIES")
            }
        }
    }

    /**
     * The single-argument title applies the top-of-page typeface treatment too.
     */
    override fun getPageTitle(position: Int): CharSequence = getPageTitle(position) { buildTopPageTitle(it) }

    /**
     * The selector's subtitle wins over the tab's generic title, and treatment is applied to
     * whichever is chosen. Example: a season tab whose selector has a blank headline and season
     * number 3 gets the formatted season string for 3, not the episodes label.
     */
    fun getPageTitle(position: Int, treatment: (String) -> CharSequence): CharSequence {
        val currentItem = tabItems[position] as? AbstractItem
        val currentSelector = getCurrentSelectorOption(position)
        var subTitle = ""

        val pageTitle = when (currentItem) {
            is SeasonItem -> {
                val seasonTitle = resources.getString(R.string.detail_title_episodes)
                if (currentSelector != null) {
                    // The cast throws if a season tab's selector is not a SeasonItem.
                    val currentSeason = currentSelector as SeasonItem
                    // Use headline, falling back to the season number
                    subTitle = if (currentSeason.headline.isNullOrBlank()) {
                        FILTER_PREFIX + resources.getString(R.string.detail_title_season_fmt,
                                                            currentSeason.getSeasonNumber())
                    } else {
                        FILTER_PREFIX + currentSeason.headline
                    }
                }
                seasonTitle
            }
            is VideoListItem -> {
                val clipTitle = resources.getString(R.string.detail_title_clips)

                val currentVideoListItem = currentSelector as? VideoListItem
                // A blank name keeps the generic clips title.
                if (currentVideoListItem != null && !currentVideoListItem.name.isBlank()) {
                    subTitle = FILTER_PREFIX + currentVideoListItem.name
                }
                clipTitle
            }
            is VideoItem -> {
                if (currentItem.isSeriesTypeSpecial() || currentItem.isVideoTypeMovie() || currentItem.isSeriesTypeSport()) {
                    // Panel headlines are used only when there are at least two panels.
                    val members = getPanels()?.members?.let { members ->
                        when {
                            members.size > 1 -> members
                            else -> null
                        }
                    }

                    // the panel headline is returned as is, without the treatment
                    members?.let { panels -> return panels[position + 1].headline ?: subTitle }
                    ""
                } else {
                    // Returned directly, so this label skips the treatment.
                    return resources.getString(R.string.detail_title_episodes)
                }
            }
            else -> ""
        }

        // Example: subTitle "Season 2" gives treatment("Season 2"); a blank subTitle gives
        // treatment of the tab's generic title.
        return if (subTitle.isNotBlank()) treatment(subTitle) else treatment(pageTitle)
    }

    /**
     * Follows the onTabReselected conditions, but it does not check hasSelectorOptions, and its
     * second clause excludes clip list tabs rather than VideoItem selectors.
     */
    override fun shouldShowDownArrow(position: Int): Boolean {
        val currentItem = tabItems[position] as? AbstractItem
        val hasMultipleSeasonOptions = selectorOptions.size > 1
        val hasSingleTab = count == 1
        val hasGreaterThanOneTab = count > 1
        val hasGreaterThanSevenSelectorOptions = selectorOptions.size > 2
        val hasAllSelectorOptionsSeasons = hasAllSelectorOptionsSeasons

        return (hasMultipleSeasonOptions && hasSingleTab) ||
                (hasGreaterThanOneTab && hasGreaterThanSevenSelectorOptions && currentItem !is VideoListItem) ||
                (hasGreaterThanOneTab && hasMultipleSeasonOptions && hasAllSelectorOptionsSeasons)
    }

    // region adapter data
    fun updateAdapterData(seriesDetailUri: String,
                          screenModel: GenericDetailsModel?,
                          excludedScreenPanelTypes: Set<String>,
                          seasonNumber: Int) {

        // Stored on inherited fields before the rebuild, so panel lookups made later read this
        // model.
        this.seriesDetailUri = seriesDetailUri
        this.screen = screenModel

        // Tabs are rebuilt on every call, but selectorOptions is filled only while empty, so
        // selections made earlier survive a refresh.
        tabItems.clear()
        val buildSelectorOptions = selectorOptions.size == 0
        val members = screenModel?.panels?.members

        // With no panels the pager is notified with zero tabs and the selector state is left
        // untouched.
        if (members == null) {
            notifyDataSetChanged()
            return
        }

        if (buildSelectorOptions) hasAllSelectorOptionsSeasons = true

        // Holds refTypes already turned into tabs, so only the first item of each refType owns a
        // tab.
        val seenItems = HashSet<String>()

        // skip the first panel
        val panels = screenModel?.panels?.members ?: listOf()
        // Index 0 is skipped, so the first panel never contributes tabs.
        panels.indices
                .asSequence()
                .filter { it > 0 }
                .forEach { index ->
                    val panel = panels[index]
                    // Panels with no items container are skipped entirely.
                    if (isSupportedScreenPanel(panel.panelType, excludedScreenPanelTypes) && panel.items != null) {
                        // grab any valid tabItems and filter them down into our seenItems set to prevent duplicates,
                        // then add them to the adapter.
                        (panel.items?.members ?: listOf())
                                .forEach { selectorItem ->
                                    if (isValidSelectorItem(selectorItem)) {
                                        if (!seenItems.contains(selectorItem.refType)) {
                                            seenItems.add(selectorItem.refType)
                                            tabItems.add(selectorItem)
                                        }
                                        if (buildSelectorOptions) {
                                            // An item whose refType was already seen is not in
                                            // tabItems unless it is equal to one already added.
                                            // indexOf then returns -1, and the item is stored
                                            // under key -1.
                                            val tabIndex = tabItems.indexOf(selectorItem)
                                            selectorOptions.put(tabIndex, selectorItem)

                                            if (selectorItem is Season) {
                                                // Stored under its season number; a later item with
                                                // the same number replaces the earlier one.
                                                seasonItemMap.put(selectorItem.getSeasonNumber(), selectorItem)
                                            } else {
                                                hasAllSelectorOptionsSeasons = false
                                            }
                                        }
                                        // A seasonNumber of 0 means no season was requested, so
                                        // nothing is preselected; the season is stored under the
                                        // tab that holds its refType.
                                        if (selectorItem is Season && seasonNumber != 0 && seasonNumber == selectorItem.getSeasonNumber()) {
                                            // The selection goes to the first tab with the same
                                            // refType, since duplicates never get their own tab.
                                            setCurrentSelectorOption(selectorItem, tabItems.indexOfFirst { it.refType == selectorItem.refType })
                                        }
                                    }
                                }
                    }
                }
        // Called once after all panels, so the pager rebuilds its pages only one time.
        notifyDataSetChanged()
    }

    /**
     * Null when the season was never seen or before the first build.
     */
    fun getSeasonItem(seasonNumber: Int): AbstractItem? = seasonItemMap.get(seasonNumber)


    /**
     * Arbitrary treatment on title when the tab is selected/at the top of the page
     */
    private fun buildTopPageTitle(filter: String): CharSequence {
        val title = SpannableString(filter)
        // The typeface span covers the whole title, so the tab shows all of it in tabTypeface.
        title.let { CalligraphyUtils.applyTypefaceSpan(it, tabTypeface) }
        return title
    }


    /**
     * With an empty exclusion set every panel is supported, even one with a null type. Otherwise,
     * null or blank types are rejected, and names match case-insensitively. Example: excluded
     * {"promo"} rejects "PROMO".
     */
    private fun isSupportedScreenPanel(screenPanelType: String?,
                                       unsupportedScreenPanelTypes: Set<String>): Boolean {
        if (!unsupportedScreenPanelTypes.isEmpty()
                && (screenPanelType == null
                        || screenPanelType.isBlank()
                        || unsupportedScreenPanelTypes.any { it.equals(screenPanelType, ignoreCase = true) })) {
            return false
        }
        return true
    }

    /**
     * Only these three item types can become tabs or selector options; null is rejected.
     */
    private fun isValidSelectorItem(selectorItem: AbstractItem?): Boolean {
        return selectorItem is SeasonItem
                || selectorItem is VideoItem
                || selectorItem is VideoListItem
    }
    // endregion

    // region override to handle the pages needing different page titles based on being at the top
    override fun pagerAtTop(tabs: TabLayout) {
        // The base class runs first, then each tab's text is replaced.
        super.pagerAtTop(tabs)
        (0 until tabItems.size).forEach { index ->
            val pageTitle = getPageTitle(index) { buildTopPageTitle(it) }
            // getTabAt returns null when the TabLayout has fewer tabs than tabItems, and that
            // index is skipped.
            val tab = tabs.getTabAt(index)
            tab?.text = pageTitle
        }
    }

    override fun pagerAwayFromTop(tabs: TabLayout) {
        super.pagerAwayFromTop(tabs)
        // update titles to be the standard treatment
        (0 until tabItems.size).forEach { index ->
            val pageTitle = getPageTitle(index)
            val tab = tabs.getTabAt(index)
            tab?.text = pageTitle
        }
    }

    // endregion
}
