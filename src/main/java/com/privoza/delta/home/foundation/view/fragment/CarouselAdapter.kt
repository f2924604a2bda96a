/*
 * Supplies a ViewPager2 with one fragment per NavHeader. The list is held in an AsyncListDiffer,
 * which diffs updates off the main thread and then notifies this adapter. The item count, fragment
 * creation and reference lookup all read the differ's current list.
 */
package com.privoza.delta.home.foundation.view.fragment

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.viewpager2.adapter.FragmentStateAdapter
import diff.NavHeaderDiffCallback
import app.collection.NavHeader

class CarouselAdapter(
    fragmentManager: Fragment,
    private val showTitles: Boolean,
    initialList: List<NavHeader>
) : FragmentStateAdapter(fragmentManager) {

    private val differ = AsyncListDiffer(this, NavHeaderDiffCallback.create())

    private val currentList: List<NavHeader>
        get() = differ.currentList

    init {
        differ.submitList(initialList)
    }

    /**
     * A position outside the list gives an empty string rather than throwing.
     */
    fun getRefIdAt(position: Int) = currentList.getOrNull(position)?.name.orEmpty()

    fun submitList(list: List<NavHeader>, callback: (() -> Unit)?) =
        differ.submitList(list, callback?.let { Runnable(it) })

    override fun getItemCount() = currentList.size

    override fun createFragment(position: Int): Fragment {
        val navHeader = currentList[position]
        return CarouselItemFragment.newInstance(navHeader.id, navHeader.contentUrl, position, navHeader.name, showTitles)
    }
}
