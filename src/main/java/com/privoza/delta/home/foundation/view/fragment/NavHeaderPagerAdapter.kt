/*
 * Supplies a ViewPager with one HomeCategoryFragment per NavHeader in the current list. Fragments
 * are built from the header's id, contentUrl, position and name, plus the adapter-wide isChannel
 * flag. instantiateItem records each live page in a position-keyed map and destroyItem drops it,
 * so the map only ever holds pages that currently exist. setItems replaces the list, notifies the
 * pager and can then push new content URLs into those live pages and reload them.
 */
package com.privoza.delta.home.foundation.view.fragment

import android.util.SparseArray
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.privoza.delta.home.foundation.viewmodel.NavHeader

@StabilityInferred(parameters = 0)
class NavHeaderPagerAdapter(
    fragmentManager: FragmentManager,
    private val isChannel: Boolean
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val items = mutableListOf<NavHeader>()
    /**
     * Keyed by adapter position and holding only instantiated pages, so getFragment returns null
     * for any other position.
     */
    private val fragments = SparseArray<HomeCategoryFragment>()

    override fun getItem(position: Int): Fragment {
        val navHeader = items[position]
        return HomeCategoryFragment.newInstance(
            navHeader.id,
            navHeader.contentUrl,
            position,
            navHeader.name,
            isChannel
        )
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Super either reuses a fragment it already holds or creates one through getItem, so
        // recording the result here tracks both cases.
        return super.instantiateItem(container, position).also { item ->
            (item as? HomeCategoryFragment)?.apply {
                fragments.put(position, this)
            }
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        // Untracking before teardown stops getFragment and updateFragments from reaching a page
        // that is being destroyed.
        fragments.remove(position)
        super.destroyItem(container, position, item)
    }

    override fun getCount() = items.size

    fun setItems(items: List<NavHeader>, cascadeRefresh: Boolean) {
        this.items.run {
            clear()
            addAll(items)
        }
        // PagerAdapter's default getItemPosition keeps existing pages, so live fragments keep
        // their old arguments; the cascade below is what delivers the new contentUrl to them.
        notifyDataSetChanged()
        if (cascadeRefresh) {
            updateFragments()
        }
    }

    // The created fragments are cascaded refreshed so the contentUrl is updated dynamically and the
    // categories are reloaded automatically
    private fun updateFragments() {
        fragments.run {
            for (index in 0 until size()) {
                val indexKey = keyAt(index)
                val navHeader = items.getOrNull(indexKey) ?: continue
                valueAt(index).apply {
                    // Tracked positions past the end of a shorter new list are skipped here.
                    contentUrl = navHeader.contentUrl
                    refreshContents()
                }
            }
        }
    }

    /**
     * Returns null for an out-of-range position instead of throwing.
     */
    override fun getPageTitle(position: Int) = items.getOrNull(position)?.name

    fun getFragment(position: Int): HomeCategoryFragment? = fragments[position]
}
