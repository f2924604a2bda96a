/*
 * Feeds a tabbed detail screen. setScreen turns the panels of a CategoryDetailsModel into one tab
 * per distinct refType. The inherited adapter then asks createItem for each tab's show fragment
 * and getPageTitle for its label. Tab state lives in the base class's tabItems and
 * selectorOptions, which setScreen fills before notifying, so setScreen must run before pages or
 * titles are requested.
 */
package com.privoza.delta.detailscreenredesign.content

import android.content.res.Resources
import android.text.SpannableString
import androidx.core.util.size
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.privoza.delta.detailscreen.content.PersonalityDetailShowFragment
import com.privoza.delta.detailscreen.content.categoryselector.DetailCategorySelectionFragment
import com.privoza.delta.modeladaptation.detailscreenredesign.model.CategoryDetailsModel
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailsScreenPanel
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.google.android.material.tabs.TabLayout

class PersonalityDetailContentPagerAdapter(
    fragmentManager: FragmentManager,
    videoItemRefId: String,
    contentLoadedListener: DetailContentPagerAdapter.DetailContentLoadedListener? = null,
    resources: Resources,
    val url: String,
    val collectionTitle: String,
    val collectionType: String,
    val seriesType: String
) : DetailContentPagerAdapter(fragmentManager, videoItemRefId, contentLoadedListener, resources) {

    override fun createItem(position: Int): Fragment {
        // The tab panel and the selector option are looked up by the same position. Their ids,
        // with the constructor's url and collection values, configure the show fragment.
        val selectedTabItem = tabItems[position] as DetailsScreenPanel?
        val selectedFilterItem = selectorOptions[position] as DetailsScreenPanel?

        return PersonalityDetailShowFragment.newInstance(selectedTabItem?.id, selectedFilterItem?.id, videoItemRefId, url, collectionTitle, collectionType)
    }

    override fun onTabReselected(position: Int) {
        if (hasSelectorOptions()) {
            // The picker opens only when there is a real choice: more than one option on a single
            // page, or more than two across several pages. shouldShowDownArrow uses the same rule.
            if (selectorOptions.size > 1 && count == 1 || count > 1 && selectorOptions.size > 2) {
                val categories = getPanels()
                val filterList = ArrayList<AbstractItem>()
                val selectedFilterText: String?

                val currentSelectorOption = getCurrentSelectorOption(position) as? DetailsScreenPanel
                // The preselected text prefers the option's headline, then its name, and is
                // otherwise empty.
                selectedFilterText = currentSelectorOption?.headline ?: currentSelectorOption?.name ?: ""

                categories?.members?.apply {
                    filterList.addAll(this)
                }

                // The picker lists every panel member of the screen, not just those of the
                // reselected tab.
                DetailCategorySelectionFragment.newInstance(filterList, selectedFilterText).show(fragmentManager, "CATEGORIES")
            }
        }
    }

    override fun getPageTitle(position: Int): CharSequence? = getPageTitle(position, ::buildPageTopTitle)

    fun getPageTitle(position: Int, treatment: (String, String) -> CharSequence): CharSequence {
        val showFilter = selectorOptions[position] as DetailsScreenPanel
        val selectedFilter = getCurrentSelectorOption(position) as DetailsScreenPanel
        val pageTitle: String
        val currentFilter: String

        // Use the preset headline if it exists; otherwise, use the name of the current selector option
        when {
            // If the panel has a non-blank headline, that headline wins. For example, with a blank
            // headline and a selected option named "Drama", the second branch yields "Drama".
            !showFilter.headline.isNullOrBlank() -> {
                pageTitle = ""
                currentFilter = showFilter.headline ?: ""
            }
            !selectedFilter.name.isNullOrBlank() -> {
                pageTitle = ""
                currentFilter = selectedFilter.name ?: ""
            }
            else -> {
                pageTitle = ""
                currentFilter = ""
            }
        }

        // Only the selected tab gets a title, unless full tab titles are always shown
        return if (shouldAlwaysShowFullTabTitle() || position == selectedPosition) {
            treatment(pageTitle, currentFilter)
        } else {
            ""
        }
    }

    /**
     * With one page and two options this is true. With three pages and two options it is false.
     */
    override fun shouldShowDownArrow(position: Int): Boolean = selectorOptions.size > 1 && count == 1 || count > 1 && selectorOptions.size > 2

    fun setScreen(seriesDetailUri: String, screen: CategoryDetailsModel) {
        this.seriesDetailUri = seriesDetailUri
        this.screen = screen
        tabItems.clear()

        // Default filters are only created when no selector options exist yet.
        val createDefaultsFlag = selectorOptions.size == 0

        screen.panels?.members?.apply {
            // Only the first member of each refType becomes a tab. For example, members A(x), B(y)
            // and C(x) give tabs A and B at indexes 0 and 1.
            val refTypes = HashSet<Any?>()
            screen.panels?.members?.forEach { auxItem ->
                if (!refTypes.contains(auxItem.refType)) {
                    refTypes.add(auxItem.refType)
                    tabItems.add(auxItem)
                    // Each tab starts on the panel that opened it, stored at the tab's index.
                    setCurrentSelectorOption(auxItem, tabItems.size - 1)
                }

                // Options are stored only when selectorOptions started empty, so a later setScreen
                // keeps the options already present.
                if (createDefaultsFlag) {
                    selectorOptions.put(tabItems.indexOf(auxItem), auxItem)
                }
            }

            // Either exit notifies the pager exactly once, whether or not the screen has panels.
            notifyDataSetChanged()
            return
        }

        notifyDataSetChanged()
    }

    /**
     * getPageTitle always passes an empty headline, so the result holds only the filter text.
     */
    fun buildPageTopTitle(headline: String, filter: String): CharSequence =
        SpannableString(headline + filter)

    override fun pagerAtTop(tabs: TabLayout) {
        super.pagerAtTop(tabs)

        // Titles are recomputed for every tab after the base class reacts. A tab that is not
        // selected gets empty text unless full titles are always shown.
        for (tabIndex in 0 until tabItems.size) {
            val pageTitle = getPageTitle(tabIndex, this::buildPageTopTitle)
            tabs.getTabAt(tabIndex)?.text = pageTitle
        }
    }

    override fun pagerAwayFromTop(tabs: TabLayout) {
        super.pagerAwayFromTop(tabs)

        for (tabIndex in 0 until tabItems.size) {
            // The one-argument getPageTitle also formats through buildPageTopTitle.
            val pageTitle = getPageTitle(tabIndex)
            tabs.getTabAt(tabIndex)?.text = pageTitle
        }
    }
}
