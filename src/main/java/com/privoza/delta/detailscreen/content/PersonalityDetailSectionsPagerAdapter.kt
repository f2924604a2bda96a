/*
 * Builds the pages and tab titles for a detail screen, with one tab for each distinct refType
 * among the screen's panel members, each backed by a PersonalityDetailShowFragment. setScreen must
 * run first, because it fills tabItems and also the selectorOptions map from tab index to the
 * panel chosen for that tab. setCurrentSelectorOption and refreshCurrentSelectedOption then change
 * that choice and push it into an already created fragment. getPageTitle gives styled text only
 * for the selected tab, and most changes call notifyDataSetChanged so the pager redraws.
 */
package com.privoza.delta.detailscreen.content

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.SparseArray

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.privoza.delta.collectionscreen.CacheFragmentStatePagerAdapter
import com.privoza.delta.commonuilib.imageutil.CustomImageSpan
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.modeladaptation.detailscreenredesign.model.CategoryDetailsModel
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailsScreenPanel

@Deprecated(
    message = "This class is deprecated in favor of DetailFragment in 3.13",
    replaceWith = ReplaceWith("DetailFragment.class"),
    level = DeprecationLevel.WARNING)
class PersonalityDetailSectionsPagerAdapter(
    val fm: FragmentManager,
    val context: Context,
    val videoItemRefId: String,
    val url: String,
    val collectionTitle: String,
    val collectionType: String) : CacheFragmentStatePagerAdapter(fm) {

    /**
     * Only the tab at this index gets a non-empty title. It starts at 0.
     */
    private var selectedPosition: Int = 0
    lateinit var screen: CategoryDetailsModel
    lateinit var seriesDetailUri: String
    var tabItems = ArrayList<DetailsScreenPanel>()
    /**
     * Keyed by tab index. getPageTitle and getCurrentSelectorOption read it without a null check,
     * so every requested position is expected to have an entry.
     */
    var selectorOptions = SparseArray<DetailsScreenPanel>()

    /**
     * Scales the arrow drawable's intrinsic size; for example, a 40px side becomes (40 *
     * 0.95).toInt() = 38.
     */
    val HEIGHT_ADJUSTMENT_FOR_INLINE_DRAWABLE = 0.95

    /**
     * An alpha of 127 out of 255 draws the arrow at about half opacity.
     */
    val HALF_VALUE_ALPHA = 127
    /**
     * A mutable copy of the constructor value; createItem passes it to each new fragment.
     */
    var detailVideoItemRefId: String = videoItemRefId

    override fun createItem(position: Int): Fragment {
        val item = tabItems[position]
        // This may be null, so the fragment receives a null id when the tab has no chosen option.
        val selectedOption = selectorOptions.get(position)
        return PersonalityDetailShowFragment.newInstance(item.id, selectedOption?.id, detailVideoItemRefId, url, collectionTitle, collectionType)
    }

    override fun getCount(): Int {
        return tabItems.size
    }

    fun setScreen(seriesDetailUri: String, screen: CategoryDetailsModel) {
        this.seriesDetailUri = seriesDetailUri
        this.screen = screen
        this.tabItems.clear()
        // Defaults are recorded only when the map is empty on entry. The map is never cleared
        // here, so earlier choices survive a reload.
        val defaultOnly = selectorOptions.size() == 0
        if (screen.panels != null && screen.panels?.members != null) {
            val map = HashSet<String>()
            // Example: members A1, A2, B give tabs [A1, B]. The map ends as 0→A2, 1→B, because the
            // call at the end of each pass overwrites the entry, so the last member for each
            // refType wins.
            for (item in screen.panels?.members ?: emptyList()) {
                // A null refType counts as "", so all members with a null refType share one tab.
                if (!map.contains(item.refType ?: "")) {
                    map.add(item.refType ?: "")
                    tabItems.add(item)
                }
                if (defaultOnly) {
                    selectorOptions.put(tabItems.indexOf(item), item)
                }
                // Called with the tab index of the item's refType, so for members A,A,B it writes
                // positions 0,0,1 for the two tabs.
                setCurrentSelectorOption(item, tabItems.indexOfFirst { (it.refType ?: "") == (item.refType ?: "") })
            }
        }
        notifyDataSetChanged()
    }

    override fun getPageTitle(position: Int): CharSequence? {
        val item = selectorOptions.get(position)
        val selectedOption = getCurrentSelectorOption(position)

        // item and selectedOption come from the same map lookup. The title therefore falls back
        // from the panel's headline to its name, then to an empty string.
        val headline = if (!TextUtils.isEmpty(item.headline))
            item.headline ?: ""
        else if (!TextUtils.isEmpty(selectedOption.name))
            selectedOption.name ?: ""
        else ""

        return if (position != selectedPosition) {
            ""
        } else if (getCurrentSelectorOptions().size() > 1 && count == 1 || count > 1 && getCurrentSelectorOptions().size() > 2)
            // The headline argument is "", so the colour span covers the whole text.
            withSelectorOptions("", headline)
        else {
            withoutSelectorOptions("", headline)
        }
    }

    fun setCurrentSelectorOption(item: DetailsScreenPanel, position: Int) {
        selectorOptions.put(position, item)
        // The nullable cast accepts a null from getItemAt; in that case only the map is updated.
        val fragment = getItemAt(position) as PersonalityDetailShowFragment?
        fragment?.setCurrentShowPanel(item)
        notifyDataSetChanged()
    }

    fun refreshCurrentSelectedOption(item: DetailsScreenPanel, position: Int) {

        // The non-null cast requires a fragment at this position. refreshItem runs even when the
        // item is unchanged.
        val fragment = getItemAt(position) as PersonalityDetailShowFragment
        fragment.refreshItem(item)

        // Uses DetailsScreenPanel equality, so the pager is notified only when the map actually
        // changes.
        val isItemDifferentToCurrentSelected = !isItemPresentedAtPosition(item, position)
        if (isItemDifferentToCurrentSelected) {
            selectorOptions.put(position, item)
            notifyDataSetChanged()
        }
    }

    private fun isItemPresentedAtPosition(item: DetailsScreenPanel, position: Int): Boolean =
        selectorOptions.get(position) != null && selectorOptions.get(position) == item

    fun getCurrentSelectorOption(position: Int): DetailsScreenPanel {
        return selectorOptions.get(position)
    }

    fun getCurrentSelectorOptions(): SparseArray<DetailsScreenPanel> {
        return selectorOptions
    }

    fun hasItems(): Boolean {
        return tabItems.size >= 1
    }

    fun hasSelectorOptions(): Boolean {
        return getCurrentSelectorOptions().size() >= 1
    }

    fun setSelectedPosition(selectedPosition: Int) {
        // Setting the same position again causes no redraw.
        if (this.selectedPosition != selectedPosition) {
            this.selectedPosition = selectedPosition
            notifyDataSetChanged()
        }
    }

    val colorSpan: ForegroundColorSpan =
        ForegroundColorSpan(
            ResourcesCompat.getColor(context.resources, R.color.whiteOp50, null))

    val dropdownSpan: CustomImageSpan =
        AppCompatResources.getDrawable(context, R.drawable.dropdown_arrow)?.apply {
            alpha = HALF_VALUE_ALPHA
            val width = (intrinsicWidth * HEIGHT_ADJUSTMENT_FOR_INLINE_DRAWABLE).toInt()
            val height = (intrinsicHeight * HEIGHT_ADJUSTMENT_FOR_INLINE_DRAWABLE).toInt()
            setBounds(0, 0, width, height)
        }.let {
            CustomImageSpan(it, 3)
        }

    private fun withSelectorOptions(headline: String, selectorOption: String): CharSequence {
        // Layout is two spaces, headline, option, then four spaces. For option "Season 1" the
        // length is 14, the colour runs from 0 to 14, and the arrow replaces the character at
        // index 12.
        val text = "  $headline$selectorOption    "
        return SpannableString(text).apply {
            setSpan(colorSpan, headline.length, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(dropdownSpan, text.length - 2, text.length - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    private fun withoutSelectorOptions(headline: String, selectorOption: String): CharSequence {
        // Colouring starts after the headline, so with an empty headline every character is
        // dimmed.
        return SpannableString(headline + selectorOption).apply {
            setSpan(colorSpan, headline.length, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
