/*
 * Turns the panels of a CategoryDetailsModel into pager pages, one LeagueContentDetailFragment per
 * panel. setScreen fills tabItems and registers each panel as the current selector option for its
 * index, so it has to run before pages are created or titled. createItem then passes each page's
 * panel ids, together with the url, title, type and series strings from the constructor, to
 * newInstance.
 */
package com.privoza.delta.detailscreenredesign.content

import android.content.res.Resources

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.privoza.delta.modeladaptation.detailscreenredesign.model.CategoryDetailsModel
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailsScreenPanel

class LeagueDetailContentPagerAdapter(fragmentManager: FragmentManager,
                                      videoItemRefId: String,
                                      contentLoadedListener: DetailContentPagerAdapter.DetailContentLoadedListener? = null,
                                      resources: Resources, val url: String, val collectionTitle: String,
                                      val collectionType: String, val seriesType: String) :
    DetailContentPagerAdapter(fragmentManager = fragmentManager,
            videoItemRefId = videoItemRefId,
            contentLoadedListener = contentLoadedListener,
            resources = resources) {
    /**
     * A null entry at this position yields null ids, which the fragment later reads back as empty
     * strings.
     */
    override fun createItem(position: Int): Fragment {
        val groupItem = tabItems[position] as DetailsScreenPanel?
        val currentGroupItem = selectorOptions[position] as DetailsScreenPanel?
        val categoryDetailFragment = LeagueContentDetailFragment.newInstance(groupItem?.id, currentGroupItem?.id, videoItemRefId, url, collectionTitle, collectionType, seriesType)
        return categoryDetailFragment
    }

    override fun getPageTitle(position: Int): CharSequence? {
        val groupItem = selectorOptions[position] as DetailsScreenPanel
        val currentGroupItem = getCurrentSelectorOption(position) as DetailsScreenPanel

        // Example: a headline of "Standings" wins; a blank headline with the name "Week 3" gives
        // "Week 3"; if both are blank the title is empty.
        return when {
            !groupItem.headline.isNullOrBlank() -> groupItem.headline ?: ""
            !currentGroupItem.name.isNullOrBlank() -> currentGroupItem.name ?: ""
            else -> ""
        }
    }

    fun setScreen(uri: String, screen: CategoryDetailsModel) {
        seriesDetailUri = uri
        this.screen = screen
        // Old tabs are cleared first, so calling setScreen again replaces the pages rather than
        // adding to them. notifyDataSetChanged runs even when the panel list is null, which leaves
        // the pager with no tabs.
        tabItems.clear()
        if (screen.panels?.members != null) {
            screen.panels?.members?.forEachIndexed { index, groupItem ->
                tabItems.add(groupItem)
                setCurrentSelectorOption(groupItem, index)
            }
            notifyDataSetChanged()
        } else notifyDataSetChanged()
    }

    /**
     * Reselecting a tab has no effect on this pager.
     */
    override fun onTabReselected(position: Int) {

    }

    /**
     * No page shows a down arrow, whatever its position.
     */
    override fun shouldShowDownArrow(position: Int): Boolean {
        return false
    }
}
