/*
 * Abstract pager adapter with one page per entry in tabItems; subclasses supply each page's
 * fragment, whether a tab shows a down arrow, and what happens when a tab is reselected. The
 * option chosen for each tab is kept in selectorOptions, keyed by tab position. Setting or
 * refreshing an option passes the item to the page's fragment according to its type, then calls
 * notifyDataSetChanged. selectedPosition follows the primary page, and pagerAtTop and
 * pagerAwayFromTop switch pageTitlesTop on and off.
 */
package com.privoza.delta.detailscreenredesign.content

import android.content.res.Resources
import android.text.style.ForegroundColorSpan
import android.util.SparseArray
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.VisibleForTesting
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.privoza.delta.collectionscreen.CacheFragmentStatePagerAdapter
import com.privoza.delta.commonuilib.imageutil.CustomImageSpan
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.detailscreen.content.DetailClipFragment
import com.privoza.delta.detailscreen.content.DetailMovieFragment
import com.privoza.delta.detailscreen.content.DetailSeasonFragment
import com.privoza.delta.detailscreen.content.PersonalityDetailShowFragment
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailScreenModel
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailsPanels
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailsScreenPanel
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.google.android.material.tabs.TabLayout

/**
 * Alpha for the dropdown arrow: about half of the 0–255 drawable alpha range.
 */
private const val HALF_VALUE_ALPHA = 127

/**
 * Scale applied to the arrow's intrinsic size; a 24px side becomes 22px, because 24 × 0.95 = 22.8
 * and toInt truncates it.
 */
private const val HEIGHT_ADJUSTMENT_FOR_INLINE_DRAWABLE = .95

const val TAG_CATEGORIES = "CATEGORIES"


/**
 * Pager adapter that supplies the page fragments of the Detail Screen and keeps
 * the selected option of each tab.
 */

abstract class DetailContentPagerAdapter(
        val fragmentManager: FragmentManager,
        val videoItemRefId: String,
        private val contentLoadedListener: DetailContentLoadedListener? = null,
        protected val resources: Resources,
        var pageTitlesTop: Boolean = false) : CacheFragmentStatePagerAdapter(fragmentManager) {
    @JvmField
    protected var screen: DetailScreenModel? = null
    protected lateinit var seriesDetailUri: String
    /**
     * getCount returns the size of this list, so adding or removing items changes the number of
     * pages.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    val tabItems = mutableListOf<AbstractItem>()
    /**
     * Keys are tab positions. A position with no entry has no chosen option, and reads of it
     * return null.
     */
    var selectorOptions = SparseArray<AbstractItem>()
    protected val colorSpan: ForegroundColorSpan
    protected val dropdownSpan: CustomImageSpan

    /**
     * Calls notifyDataSetChanged only when the position really changes, so repeated calls with the
     * same page do not rebuild the pager.
     */
    var selectedPosition: Int = 0
        set(position) {
            if (field != position) {
                field = position
                notifyDataSetChanged()
            }
        }

    init {

        // The drawable may be null; the apply block is then skipped and the null is still passed
        // to the span.
        val dropdownArrowDrawable = ResourcesCompat.getDrawable(resources, R.drawable.dropdown_arrow, null)
        dropdownArrowDrawable?.apply {
            alpha = HALF_VALUE_ALPHA
            // Bounds must be set explicitly because the span draws the drawable at its bounds, not
            // at its intrinsic size.
            setBounds(0, 0, (intrinsicWidth * HEIGHT_ADJUSTMENT_FOR_INLINE_DRAWABLE).toInt(),
                (intrinsicHeight * HEIGHT_ADJUSTMENT_FOR_INLINE_DRAWABLE).toInt())
        }
        this.colorSpan = ForegroundColorSpan(ResourcesCompat.getColor(resources, R.color.whiteOp50, null))
        this.dropdownSpan = CustomImageSpan(dropdownArrowDrawable, 3)
    }

    /**
     * interface for letting other modules know when the data in the pager has been set up.
     */
    interface DetailContentLoadedListener {
        fun onContentLoaded()
    }

    /**
     * interface for letting other modules know when a category item has been selected.
     */
    interface OnCategorySelectedListener {
        fun onCategorySelected(categoryItem: AbstractItem)
    }


    protected fun getScreen(): DetailScreenModel? {
        return screen
    }

    protected fun setScreen(screen: DetailScreenModel?) {
        this.screen = screen
    }



    override fun getCount(): Int {
        return tabItems.size
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)

        // Goes through the selectedPosition setter, so the adapter is notified only when the
        // primary page changes.
        selectedPosition = position
    }

    fun shouldAlwaysShowFullTabTitle(): Boolean {
        return true
    }

    abstract fun shouldShowDownArrow(position: Int): Boolean

    override abstract fun createItem(position: Int): Fragment

    fun getCurrentSelectorOption(position: Int): AbstractItem? {
        return selectorOptions.get(position)
    }

    fun getSelectorSize(): Int {
        return selectorOptions.size()
    }

    /**
     * The option is stored before dispatching, so it is kept even if the fragment is of none of
     * the four types. For a PersonalityDetailShowFragment page, item must be a DetailsScreenPanel
     * or the cast throws.
     */
    fun setCurrentSelectorOption(item: AbstractItem, position: Int) {
        selectorOptions.put(position, item)

        val fragmentToPassSelectedOption = getItemAt(position)
        if (fragmentToPassSelectedOption is DetailSeasonFragment) {
            fragmentToPassSelectedOption.setCurrentItem(item)
        } else if (fragmentToPassSelectedOption is DetailClipFragment) {
            fragmentToPassSelectedOption.setCurrentItem(item)
        } else if (fragmentToPassSelectedOption is DetailMovieFragment) {
            fragmentToPassSelectedOption.setCurrentItem(item)
        } else if (fragmentToPassSelectedOption is PersonalityDetailShowFragment) {
            fragmentToPassSelectedOption.setCurrentShowPanel(item as DetailsScreenPanel)
        }
        notifyDataSetChanged()
    }

    /**
     * Refreshes the item shown by the fragment at [position]. The selector option is only updated,
     * and the adapter notified, when it differs from [item]. For other fragment types the
     * content loaded listener is notified instead.
     */
    fun refreshCurrentSelectedOption(item: AbstractItem, position: Int) {

        // Only season and personality fragments can refresh in place. For any other page, the
        // listener is told that content has loaded and nothing is stored.
        val fragmentToPassSelectedOption = getItemAt(position)
        if (fragmentToPassSelectedOption is DetailSeasonFragment) {
            fragmentToPassSelectedOption.refreshItem(item)
        } else if (fragmentToPassSelectedOption is PersonalityDetailShowFragment) {
            fragmentToPassSelectedOption.refreshItem(item as DetailsScreenPanel)
        } else {
            contentLoadedListener?.onContentLoaded()
            return
        }
        // Skips the store and the notify when the stored option already equals item, which avoids
        // needless redraws.
        if (!isItemPresentedAtPosition(item, position)) {
            selectorOptions.put(position, item)
            notifyDataSetChanged()
        }
    }

    /**
     * A null, empty or whitespace-only headline falls back to the formatted season string. For
     * example, headline "  " with number 2 yields that resource formatted with 2.
     */
    fun getSeasonTitleFromHeadline(headline: String?, number: Int): String {
        return if (headline == null || headline.isBlank()) {
            resources.getString(R.string.detail_title_season_fmt, number)
        } else {
            headline
        }
    }

    /**
     * Compares with equals; returns false when no option is stored at position.
     */
    private fun isItemPresentedAtPosition(item: AbstractItem, position: Int) =
            selectorOptions.get(position)?.let { it == item } ?: false

    abstract fun onTabReselected(tabPosition : Int)

    fun getPanels(): DetailsPanels? {
        return screen?.panels
    }

    fun hasSelectorOptions(): Boolean {
        // True as soon as any position has an option stored.
        return selectorOptions.size() >= 1
    }

    /**
     * Overrides must call super so that pageTitlesTop stays in step with the pager's position.
     */
    @CallSuper
    open fun pagerAtTop(tabs: TabLayout) {
        pageTitlesTop = true
    }

    @CallSuper
    open fun pagerAwayFromTop(tabs: TabLayout) {
        pageTitlesTop = false
    }


}
