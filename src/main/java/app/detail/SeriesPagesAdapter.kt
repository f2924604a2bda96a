/*
 * Pages a series detail screen by panel. updateSeriesScreen rebuilds the list of page panels and
 * the position-to-panel map from a CategoryDetailsModel, then notifies the pager. createFragment
 * turns each position into a PanelDetailFragment. Tab texts come from buildPageTitle, which the
 * tab selection callbacks reapply to every tab. refreshTab opens a category selection sheet over
 * all panel members when the same condition as shouldShowTabs holds.
 */
package app.detail

import android.content.res.Resources
import android.text.SpannableString
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.detail.pages.PanelDetailFragment
import category.selection.CategorySelectionSheet
import com.privoza.delta.modeladaptation.detailscreenredesign.model.CategoryDetailsModel
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailsScreenPanel
import com.google.android.material.tabs.TabLayout

/**
 * Adapter for displaying paged items for a series. Each tab shows the headline of a panel.
 */
class SeriesPagesAdapter(fragmentManager: FragmentManager,
                         videoItemRefId: String,
                         listener: DetailsPagerAdapter.PanelCallback?,
                         resources: Resources,
                         private val url: String,
                         private val collectionTitle: String,
                         private val collectionType: String,
                         private val seriesType: String) : DetailsPagerAdapter(fragmentManager, videoItemRefId, listener, resources) {
    public override fun refreshTab(position: Int) {
        // This is the same test as shouldShowTabs: with count 1 it needs at least two items, and
        // with count 2 or more it needs at least three.
        if (hasItems() && (items.size > 1 && count == 1 || count > 1 && items.size > 2)) {
            val panels = panels
            val content: MutableList<DetailsScreenPanel> = ArrayList()
            val panel = getItemAt(position) as? DetailsScreenPanel
            panels?.members?.let { content.addAll(it) }

            // The Elvis chain falls back only on null, so a blank headline is passed as it is.
            val dialog = CategorySelectionSheet.newInstance(content, panel?.headline ?: panel?.name ?: "")
            dialog.show(fragmentManager, "CATEGORIES")
        }
    }

    override fun onTabSelected(tabs: TabLayout) {
        super.onTabSelected(tabs)
        for (i in fragments.indices) {
            val title = buildPageTitle(i, ::buildPageTopTitle)
            tabs.getTabAt(i)?.text = title
        }
    }

    override fun onTabUnselected(tabs: TabLayout) {
        super.onTabUnselected(tabs)
        for (i in fragments.indices) {
            val title = getPageTitle(i)
            tabs.getTabAt(i)?.text = title
        }
    }

    override fun shouldShowTabs(position: Int): Boolean {
        // position is ignored. For example, items.size 2 with count 1 gives true, but items.size 2
        // with count 2 gives false.
        return items.size > 1 && count == 1 || count > 1 && items.size > 2
    }

    fun buildPageTitle(position: Int, treatment: (String, String) -> CharSequence): CharSequence {
        // Both casts require the position to hold a DetailsScreenPanel, or the cast throws. The
        // headline comes from the items map, while the fallback name comes from getItemAt.
        val item = (getItemAt(position) as DetailsScreenPanel)
        val headline = (items[position] as DetailsScreenPanel).headline
        val name = item.name
        val title = when {
            !headline.isNullOrBlank() -> headline
            !name.isNullOrBlank() -> name
            else -> ""
        }
        // In a fixed tab bar only the selected tab gets a title, and every other tab gets an empty
        // string.
        return if (isScrollable || position == selectedPosition) treatment("", title) else ""
    }

    override fun getPageTitle(position: Int): CharSequence {
        return buildPageTitle(position, ::buildPageTopTitle)
    }

    private fun buildPageTopTitle(upNext: String, name: String): CharSequence {
        // With the empty prefix that buildPageTitle passes, the span holds just the title.
        return SpannableString(upNext + name)
    }

    override fun createFragment(position: Int): Fragment {
        // Each page gets the id of its page panel and the id of the panel mapped to the same
        // position in items.
        return PanelDetailFragment.newInstance(
                (fragments[position] as DetailsScreenPanel?)?.id,
                (items[position] as DetailsScreenPanel?)?.id,
                videoItemRefId,
                url,
                collectionTitle,
                collectionType)
    }

    fun updateSeriesScreen(seriesDetailUri: String, screen: CategoryDetailsModel) {
        pageTitle = seriesDetailUri
        detailScreenModel = screen
        fragments.clear()
        // The items map is cleared and refilled on every update, so the page-to-panel mapping
        // matches the current screen.
        items.clear()
        val reset = items.size == 0
        if (screen.panels?.members != null) {
            val refTypes: MutableSet<String?> = HashSet()
            // This local count is the number of members, and it shadows the adapter's count inside
            // the loop.
            val count = screen.panels?.members?.size ?: 0
            screen.panels?.members?.let {
                for (i in 0 until count) {
                    val panel = it[i]
                    // Only the first panel of each refType becomes a page. For example, members
                    // A(x), B(x), C(y) give pages A and C.
                    if (!refTypes.contains(panel.refType)) {
                        refTypes.add(panel.refType)
                        fragments.add(panel)
                    }
                    // Page-to-panel mapping is filled on every load.
                    if (reset) {
                        // For a panel kept as a page, indexOf gives its page position. For a
                        // skipped duplicate it gives -1, unless that panel equals a kept one.
                        items.put(fragments.indexOf(panel), panel)
                    }
                    // This runs for every member with its index in the member list, not its page
                    // index.
                    updateItem(panel, i)
                }
            }
        }
        // This runs only after both the page list and the map have been rebuilt.
        notifyDataSetChanged()
    }
}
