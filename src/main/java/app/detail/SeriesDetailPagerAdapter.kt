/*
 * Turns a generic details model into the tab pages of a series detail screen and builds the
 * behaviour around those tabs. populatePages walks the model's panels from the second one on and
 * fills the shared fragments list, keeping one entry per ref type plus any feature-flagged
 * FenvaRen panels. On the first population it also fills the base items map, seasonItems and
 * hasPanels. createFragment, buildTabTitle, refreshTab and isPageVisible all index into fragments
 * and items, so populatePages must run before them. refreshTab opens a season or clip-list
 * selection sheet when the item counts allow it.
 */
package app.detail

import android.content.res.Resources
import android.graphics.Typeface
import android.text.SpannableString
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.detail.factory.ClipFragmentFactory
import app.detail.factory.FullEpisodeFragmentFactory
import app.detail.fenvaren.FenvaRenFragment
import app.detail.pages.ClipListFragment
import app.detail.pages.DetailPagesFragment
import app.detail.pages.MovieDetailFragment
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import app.resources15.StringResources
import app.util.SeasonSparseArray
import category.selection.CategorySelectionSheet
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailsScreenPanel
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
 * Every title built through buildTopPageTitle is drawn in tabTypeface, which defaults to a font
 * loaded from the app's assets.
 */
class SeriesDetailPagerAdapter(
    fragmentManager: FragmentManager,
    videoItemRefId: String,
    callback: DetailsPagerAdapter.PanelCallback? = null,
    resources: Resources,
    private val featureFlagReader: FeatureFlagReader,
    private val tabTypeface: Typeface = TypefaceUtils.load(resources.assets, "fonts/Graphik-Regular.otf")
) : DetailsPagerAdapter(fragmentManager, videoItemRefId, callback, resources) {

    /**
     * Keyed by season number, not by tab position, and filled only on the first population.
     */
    private val seasonItems = SeasonSparseArray()
    /**
     * Set true at the start of the first population and cleared as soon as a recorded item is not
     * a Season, so it stays true only when every recorded item is a Season.
     */
    private var hasPanels = false

    /**
     * A seasonNumberToLaunch of 0 means no season is requested; any other value selects the season
     * with that number.
     */
    fun populatePages(seriesDetailUri: String, genericDetailsModel: GenericDetailsModel?, excludedScreenPanelTypes: Set<String>, seasonNumberToLaunch: Int) {
        pageTitle = seriesDetailUri
        detailScreenModel = genericDetailsModel
        // fragments is rebuilt on every call, but items is filled only while it is still empty, so
        // later calls keep the first mapping.
        fragments.clear()
        val shouldPopulatePageList = items.size == 0

        val genericModelPanel = genericDetailsModel?.panels?.members

        // With no panels the pager is refreshed with an empty page list, and hasPanels keeps its
        // earlier value.
        if (genericModelPanel == null) {
            notifyDataSetChanged()
            return
        }
        if (shouldPopulatePageList) hasPanels = true
        val typeSet = HashSet<String?>()
        // The first panel is skipped here.
        (1 until genericModelPanel.size).forEach {
            val item = genericModelPanel[it]
            // FenvaRen panels are added whole, ahead of the exclusion filter and the ref-type
            // dedupe.
            if (isFenvaRen(item)) {
                fragments.add(item)
            } else if (isPanelTypeIncluded(item.panelType, excludedScreenPanelTypes)) {
                if (item.items != null) {
                    val members = item.items?.members ?: emptyList()
                    for (j in members.indices) {
                        val itemsItem = members[j]
                        if (isSelectableItem(itemsItem)) {
                            // Only the first item of each ref type gets its own tab
                            if (!typeSet.contains(itemsItem.refType)) {
                                typeSet.add(itemsItem.refType)
                                fragments.add(itemsItem)
                            }
                            if (shouldPopulatePageList) {
                                // The key is the item's position in fragments, found by equality.
                                items.put(fragments.indexOf(itemsItem), itemsItem)

                                if (itemsItem is Season) {
                                    seasonItems.put(itemsItem.seasonNumber, itemsItem)
                                } else {
                                    // Non-season tabs disable the season dropdown
                                    hasPanels = false
                                }
                            }
                            // Worked case: seasons 1 to 4 share one ref type, so season 1 sits at
                            // index 0; with seasonNumberToLaunch 3, updateItem receives season 3
                            // and index 0.
                            if (itemsItem is Season && seasonNumberToLaunch != 0 && seasonNumberToLaunch == itemsItem.seasonNumber) {
                                updateItem(itemsItem, fragments.indexOfFirst { (it as? AbstractItem)?.refType == itemsItem.refType })
                            }
                        }
                    }
                }
            }
        }
        notifyDataSetChanged()
    }

    override fun getPageTitle(position: Int): CharSequence = buildTabTitle(position, this::buildTopPageTitle)

    /**
     * The branch is chosen by the class of the fragments entry, while the page's content comes
     * from the item currently stored at that position in items.
     */
    override fun createFragment(position: Int): Fragment {
        val pageTitle = getPageTitle(position).toString()
        val linearItem = fragments[position] as AbstractItem

        if (linearItem is SeasonItem) {
            val seriesParent = items[position]
            val linearItem = items[position]
            return DetailPagesFragment.newInstance(seriesParent, linearItem, videoItemRefId, pageTitle)
        } else if (linearItem is VideoListItem) {
            return ClipListFragment.newInstance(linearItem, items[position], videoItemRefId, pageTitle)
        } else if (linearItem is DetailsScreenPanel) {
            return if (isFenvaRen(linearItem)) FenvaRenFragment.newInstance(linearItem) else Fragment()
        }

        // Any other VideoItem page takes its content from the second panel; without it a blank
        // Fragment is returned.
        val panel = item_panels?.members?.get(1)

        return when {
            panel == null -> Fragment()

            linearItem is VideoListItem || (linearItem is VideoItem && linearItem.isVideoTypeClip) ->
                    ClipFragmentFactory.newInstance(panel.items, items[position], videoItemRefId, pageTitle)

            // A VideoItem that is neither a clip nor a full episode gets a movie page, and a
            // missing panel id is passed as an empty string.
            linearItem is VideoItem && !linearItem.isVideoTypeFullEpisode ->
                //This is a movie
                MovieDetailFragment.newInstance(panel.id ?: "", videoItemRefId, panel.refId, pageTitle)

            linearItem is VideoItem && linearItem.isVideoTypeFullEpisode ->
                FullEpisodeFragmentFactory.newInstance(panel.items, items[position], videoItemRefId, pageTitle)

            else -> Fragment()
        }
    }

    /**
     * Example: with 3 items and 2 pages the sheet opens; with 2 items and 2 pages it opens only
     * when hasPanels is true; VideoItem tabs never open it.
     */
    override fun refreshTab(currentSelectedTabPosition: Int) {
        if (!hasItems)
            return

        val itemCount = items.size
        val moreThanOneItemAvailableNoTabs = itemCount > 1 && count == 1
        val moreThanTwoItemsAvailableWithTabs = itemCount > 2 && count > 1
        val moreThanOneItemAvailableWithPanels = itemCount > 1 && hasPanels && count > 1
        val linearItem = getItemAt(currentSelectedTabPosition)

        if (linearItem !is VideoItem && linearItem != null &&
            (moreThanOneItemAvailableNoTabs || moreThanTwoItemsAvailableWithTabs || moreThanOneItemAvailableWithPanels)) {

            val selectionOptions = ArrayList<AbstractItem>()
            var tabName = ""

            if (linearItem is SeasonItem) {
                tabName = resolveSeasonTitle(linearItem.headline, linearItem.seasonNumber)

                // Options come only from the second panel, matching the panel offset used in
                // populatePages.
                val seasonOptions: List<SeasonItem>? = item_panels?.members?.getOrNull(1)?.let {
                    it.items?.members
                        ?.filterIsInstance<SeasonItem>()
                }

                // order seasons, if we have specific order, otherwise default to
                // the season numbers from highest to lowest
                val orderedSeasonOptions = when ((detailScreenModel as? GenericDetailsModel)?.brandingItem?.orderSeasons) {
                    "asc" -> seasonOptions?.sortedWith(Comparator { item1, item2 ->
                        compareValues(item1.seasonNumber, item2.seasonNumber)
                    })
                    else -> seasonOptions?.sortedWith(Comparator { item1, item2 ->
                        compareValues(item2.seasonNumber, item1.seasonNumber)
                    })
                }

                orderedSeasonOptions?.forEach {
                    // Only entries whose ref type is exactly "Season" are offered.
                    if ("Season" == it.refType) {
                        selectionOptions.add(it)
                    }
                }
            } else if (linearItem is VideoListItem) {

                tabName = linearItem.name
                // Clip-list options come from the same second panel, keeping only VideoListItem
                // entries.
                val episodeLengthOptions: List<AbstractItem>? = item_panels?.members?.getOrNull(1)?.items?.members
                episodeLengthOptions?.forEach {

                    if (it is VideoListItem) {
                        selectionOptions.add(it)
                    }
                }
            }
            CategorySelectionSheet.newInstance(selectionOptions, tabName)
                .show(fragmentManager, "CATEGORIES")
        }
    }

    /**
     * Titles are rebuilt for every tab, because each title is read from the item currently stored
     * at that position.
     */
    override fun onTabSelected(tabLayout: TabLayout) {
        super.onTabSelected(tabLayout)
        (0 until fragments.size).forEach {
            val newName: CharSequence? = buildTabTitle(it, this::buildTopPageTitle)
            tabLayout.getTabAt(it)?.text = newName
        }
    }

    /**
     * Same relabelling as onTabSelected; getPageTitle yields the same styled title.
     */
    override fun onTabUnselected(tabLayout: TabLayout) {
        super.onTabUnselected(tabLayout)
        (0 until fragments.size).forEach {
            getPageTitle(it)?.let { title ->
                tabLayout.getTabAt(it)?.text = title
            }
        }
    }

    /**
     * The argument is used as a season number key.
     */
    fun getSeasonItem(position: Int) = seasonItems[position]

    /**
     * Item-specific text (season headline, formatted season number, list name) wins over the
     * generic section title. The VideoItem and DetailsScreenPanel cases return plain strings and
     * skip treatment.
     */
    fun buildTabTitle(index: Int, treatment: (String)->CharSequence): CharSequence {
        var tabsTitle = ""
        var titleString = ""

        // The fragments entry chooses the branch; the current item at that index supplies the
        // text.
        val linearItem = fragments[index] as AbstractItem
        val item = getItemAt(index)
        if (linearItem is SeasonItem) {
            titleString = resources.getString(StringResources.detail_title_episodes)

            if (item != null) {
                val seasonTitle = item as SeasonItem
                var tabTitle = seasonTitle.headline
                if (tabTitle.isNullOrBlank()) {
                    // Example: a blank headline with seasonNumber 2 produces the season format
                    // string filled with 2.
                    tabTitle = resources.getString(StringResources.detail_title_season_fmt, seasonTitle.seasonNumber)
                    tabsTitle = "$tabsTitle$tabTitle"
                } else {
                    tabsTitle = "$tabsTitle${seasonTitle.headline}"
                }
            }
        } else {
            if (linearItem is VideoListItem) {
                titleString = resources.getString(StringResources.detail_title_clips)

                (item as? VideoListItem)?.let { item ->
                    if (!item.name.isBlank()) {
                        tabsTitle = "$tabsTitle${item.name}"
                    }
                }
            } else if (linearItem is VideoItem) {

                val isSpecial = linearItem.isSeriesTypeSpecial

                // Regular episode videos always show the generic episodes title, unstyled.
                if (!isSpecial && !linearItem.isVideoTypeMovie && !linearItem.isSeriesTypeSport) {
                    return resources.getString(StringResources.detail_title_episodes)
                } else {
                    item_panels?.members?.let {
                        // Panels are offset by one, since the first panel is skipped when populating
                        if(it.size > index + 1) {
                            // Tabs are counted from the second panel, so tab index n maps to panel
                            // n + 1; the size check keeps that index inside the list.
                            val childItem = it[index + 1]
                            val panelTitle = childItem.headline
                            return panelTitle ?: ""
                        }
                    }
                }
            } else if (linearItem is DetailsScreenPanel) {
                val tabTitle = linearItem.headline
                return tabTitle ?: ""
            }
        }

        // A blank item-specific title falls back to the section title, and both go through
        // treatment.
        return if (!tabsTitle.isBlank()) treatment(tabsTitle) else treatment(titleString)
    }

    /**
     * A single typeface span covers the whole string.
     */
    private fun buildTopPageTitle(name: String): CharSequence {
        val titleSpan = SpannableString(name).apply {
            CalligraphyUtils.applyTypefaceSpan(this, tabTypeface)
        }
        return titleSpan
    }

    /**
     * With the flag off no panel counts as FenvaRen, so such panels pass through the normal type
     * filter instead.
     */
    private fun isFenvaRen(item: AbstractItem): Boolean {
        if (!featureFlagReader.isFeatureEnabled(FeatureFlagKey.MORE_TO_WATCH)) {
            return false
        }
        // The panel type and headline must both match exactly, including case.
        return item is DetailsScreenPanel && item.panelType == "shows" && item.headline == "More To Watch"
    }

    /**
     * An empty exclusion set includes every panel, even ones without a type. Otherwise a null or
     * blank type is excluded and names compare case-insensitively, so "Clips" is excluded by
     * "clips".
     */
    private fun isPanelTypeIncluded(panelType: String?, excludedScreenPanelTypes: Set<String>): Boolean {
        return when {
            excludedScreenPanelTypes.isEmpty() -> true
            panelType.isNullOrBlank() -> false
            else -> excludedScreenPanelTypes.none { panelType.equals(it, true) }
        }
    }

    private fun isSelectableItem(item: AbstractItem): Boolean {
        return item is SeasonItem || item is VideoItem || item is VideoListItem
    }

    /**
     * FenvaRen pages are always hidden. Otherwise, for example, with 2 pages and 3 items a
     * VideoListItem page is visible only when hasPanels is true, while other pages are visible.
     */
    override fun isPageVisible(position: Int): Boolean {
        val linearItem = fragments[position] as AbstractItem
        val items = this.items
        val itemCount = items.size
        val fragmentCount = count

        return if(isFenvaRen(linearItem)) {
            false
        }
        else if(itemCount > 1 && fragmentCount == 1) {
            true
        } else if (fragmentCount > 1 && itemCount > 2 && linearItem !is VideoListItem) {
            true
        } else if (fragmentCount > 1 && itemCount > 1 && hasPanels) {
            true
        } else {
            false
        }
    }

}
