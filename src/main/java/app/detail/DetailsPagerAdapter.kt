/*
 * Hosts the detail-screen pages, keeping the page fragments in a list and the item shown on each
 * page in a SparseArray keyed by page position. The page count comes from the fragments list, so
 * it can differ from how many items are stored. setItem and updateItem fetch the fragment from
 * getItem(position), pass the item to it according to the fragment's type, record the item for
 * that position and then call notifyDataSetChanged. The pager's setPrimaryItem keeps
 * selectedPosition current, and the tab callbacks switch tabsVisible on and off. Subclasses supply
 * isSelectable and refreshTab.
 */
package app.detail

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.text.style.ForegroundColorSpan
import android.util.SparseArray
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.detail.pages.ClipListFragment
import app.detail.pages.DetailPagesFragment
import app.detail.pages.MovieDetailFragment
import app.detail.pages.PanelDetailFragment
import app.resources15.ColorResources
import app.resources15.DrawableRes
import app.resources15.StringResources
import app.ui2.FragmentPagerAdapterBase
import com.privoza.delta.commonuilib.imageutil.CustomImageSpan
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailScreenModel
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailsPanels
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailsScreenPanel
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.google.android.material.tabs.TabLayout

abstract class DetailsPagerAdapter(
    val fragmentManager: FragmentManager,
    val videoItemRefId: String,
    private val callback: PanelCallback? = null,
    protected val resources: Resources,
    private var tabsVisible: Boolean = false
) : FragmentPagerAdapterBase(fragmentManager) {

    protected var detailScreenModel: DetailScreenModel? = null
    protected lateinit var pageTitle: String

    /**
     * Written by setPrimaryItem each time the pager reports its primary page; the setter assigns
     * only when the value changes.
     */
    var selectedPosition: Int = 0
        set(value) {
            if (field != value) {
                field = value
            }
        }

    /**
     * Positions with no stored item read back as null, which getItemAt and isSameItemAt depend on.
     */
    var items: SparseArray<AbstractItem> = SparseArray()
        private set
    /**
     * getCount reads this list, so a page exists only once its fragment has been added here.
     */
    val fragments: MutableList<Fragment> =
        ArrayList()
    private val selectedTabSpan: ForegroundColorSpan
    private val arrowSpan: CustomImageSpan

    /**
     * The arrow is drawn at alpha 127 out of 255 and scaled to 95% of its intrinsic size, so a
     * 40x20 drawable gets bounds of 38x19. If the drawable cannot be loaded, the span is built
     * with null.
     */
    init {
        val dropdownDrawable: Drawable? = ResourcesCompat.getDrawable(this.resources, DrawableRes.dropdown_arrow, null)
        dropdownDrawable?.apply {
            alpha = 127
            setBounds(
                0, 0, (this.intrinsicWidth * 0.95).toInt(),
                (this.intrinsicHeight * 0.95).toInt()
            )
        }
        selectedTabSpan =
            ForegroundColorSpan(ResourcesCompat.getColor(this.resources, ColorResources.whiteOp50, null))
        arrowSpan = CustomImageSpan(dropdownDrawable, 3)
    }

    /**
     * Uses equals, so an equal but separate instance also counts as the same item and does not
     * trigger a refresh.
     */
    private fun isSameItemAt(item: AbstractItem, position: Int): Boolean {
        return this.items[position] != null && this.items[position] == item
    }

    /**
     * Null, empty or whitespace-only titles use the formatted season string, so (null, 3) yields
     * that format filled with 3, while a non-blank title is returned as given.
     */
    fun resolveSeasonTitle(title: String?, seasonNumber: Int): String {
        return if (title.isNullOrBlank()) {
            this.resources.getString(StringResources.detail_title_season_fmt, seasonNumber)
        } else title
    }

    val itemCount: Int
        get() = this.items.size()

    fun hasItems(): Boolean {
        return this.items.size() >= 1
    }

    override fun getCount(): Int {
        return this.fragments.size
    }

    /**
     * The base class handles the page first, and only then is the position recorded as selected.
     */
    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        this.selectedPosition = position
    }

    fun getItemAt(position: Int): AbstractItem? {
        return this.items[position]
    }

    abstract fun isSelectable(position: Int): Boolean
    open fun onTabSelected(tabs: TabLayout) {
        this.tabsVisible = true
    }

    abstract fun refreshTab(position: Int)
    open fun onTabUnselected(tabs: TabLayout) {
        this.tabsVisible = false
    }

    /**
     * Only DetailPagesFragment and PanelDetailFragment accept an item. For any other fragment the
     * callback is told and the method returns without storing anything. For panel fragments the
     * item must be a DetailsScreenPanel, otherwise the cast throws.
     */
    fun setItem(item: AbstractItem, position: Int) {
        when (val fragment = getItem(position)) {
            is DetailPagesFragment -> {
                fragment.setCurrentItem(item)
            }
            is PanelDetailFragment -> {
                val panel: DetailsScreenPanel = item as DetailsScreenPanel
                fragment.showPanel(panel)
            }
            else -> {
                callback?.onUnknownPanel()
                return
            }
        }
        // Storing the item and notifying the pager is skipped when an equal item is already at
        // this position, which avoids a needless refresh.
        if (!isSameItemAt(item, position)) {
            this.items.put(position, item)
            notifyDataSetChanged()
        }
    }

    /**
     * Unlike setItem, this stores the item before dispatching and always notifies the pager.
     * Fragment types that are not listed are skipped without notifying the callback.
     */
    fun updateItem(item: AbstractItem, position: Int) {
        this.items.put(position, item)
        when (val fragment = getItem(position)) {
            is DetailPagesFragment -> {
                fragment.onItemSelected(item)
            }
            is ClipListFragment -> {
                fragment.setItem(item)
            }
            is MovieDetailFragment -> {
                fragment.onItemSelected(item)
            }
            is PanelDetailFragment -> {
                // Throws ClassCastException when a panel fragment is given an item that is not a
                // DetailsScreenPanel.
                val panel: DetailsScreenPanel = item as DetailsScreenPanel
                fragment.onPanelSelected(panel)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Null until a subclass assigns detailScreenModel.
     */
    val panels: DetailsPanels?
        get() = this.detailScreenModel?.panels

    fun isScrollable(): Boolean {
        return true
    }

    interface ItemSelectionListener {
        fun onItemSelected(item: AbstractItem)
    }

    /**
     * Called by setItem when the page's fragment has a type it does not recognise.
     */
    interface PanelCallback {
        fun onUnknownPanel()
    }
}
