/*
 * Builds the debug list of feature flags and string settings read from FeatureFlagWriter.
 * getFlagItems turns the writer's flags and settings into FlagItem rows sorted by title.
 * getItemViewType maps each row's type to a layout id; onCreateViewHolder inflates that layout and
 * pairs it with FeatureFlagViewHolder or SettingsViewHolder, and onBindViewHolder hands the row
 * over. updateFlags rebuilds the list from the writer and lets DiffUtil find changed rows through
 * FlagItem.equals and FeatureFlagsCallback.
 */
package com.privoza.delta.debug.featureflags

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.privoza.delta.common.featureflag.FeatureFlagKey
import com.privoza.delta.common.featureflag.FeatureFlagWriter
import com.privoza.delta.dcgdelta.R

import java.util.Comparator
import java.util.Locale

class FeatureFlagsAdapter(
    private val inflater: LayoutInflater,
    private val featureFlagWriter: FeatureFlagWriter
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced as a whole by updateFlags; view holders keep references to these item objects and
     * change them in place.
     */
    private var items = mutableListOf<FlagItem>()

    init {
        items.addAll(getFlagItems())
    }
    
    private fun getFlagItems(): MutableList<FlagItem> {
        val flagItems: MutableList<FlagItem> = arrayListOf()

        // Flags are added first and settings after, but the sort below reorders everything by
        // title.
        featureFlagWriter.getFeatureFlags().forEach { (key, flagValue) ->
            flagItems.add(FlagItem(key).apply {
                type = FLAG_TYPE
                overrideSource = featureFlagWriter.getOverrideSource(key) ?: -1
                this.flagValue = flagValue
                description = key.description
                displayTitle = key.displayTitle
            })
        }

        featureFlagWriter.getSettings().forEach { (key, value) ->
            flagItems.add(FlagItem(key).apply {
                type = SETTING_TYPE
                overrideSource = featureFlagWriter.getOverrideSource(key) ?: -1
                settingValue = value
                description = key.description
                displayTitle = key.displayTitle
            })
        }

        // String comparison is case-sensitive, so a title "Zeta" sorts before "alpha" because
        // uppercase letters have lower code points; sortBy is stable, so equal titles keep
        // flag-before-setting order.
        if (flagItems.size > 1) flagItems.sortBy { flagItem -> flagItem.displayTitle }

        return flagItems
    }

    /**
     * Identity is key plus type, with the key compared by reference, so rows match across rebuilds
     * only when the writer returns the same FeatureFlagKey instances.
     */
    inner class FlagItem(@JvmField var key: FeatureFlagKey) : Comparable<Any?> {
        var type = FLAG_TYPE
        @JvmField var flagValue: Boolean = false
        @JvmField var settingValue: String? = null
        @JvmField var overrideSource: Int = 0
        @JvmField var description: String = ""
        @JvmField var displayTitle: String = ""

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || FlagItem::class.java != other.javaClass) return false

            val key = other as FlagItem
            return key.type == type && this.key === key.key
        }

        override fun hashCode(): Int {
            // Items equal by key reference and type share key.hashCode and type, so they hash
            // alike.
            return 31 * key.hashCode() + type
        }

        override fun toString(): String {
            return key.value
        }

        /**
         * Compares the other item against this one, by type first and then by key; anything that
         * is not a FlagItem gives -1.
         */
        override fun compareTo(other: Any?): Int {
            return if (other is FlagItem) {
                if (other.type == type) other.key.compareTo(key)
                else other.type.compareTo(type)
            } else -1
        }
    }

    /**
     * viewType is the layout id from getItemViewType, so it serves both as the branch selector and
     * as the resource to inflate.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.view_config_toggle_item -> {
                val view = inflater.inflate(viewType, parent, false)
                FeatureFlagViewHolder(view, featureFlagWriter)
            }
            R.layout.view_config_setting_item -> {
                val view = inflater.inflate(viewType, parent, false)
                SettingsViewHolder(view, featureFlagWriter)
            }
            else -> {
                throw IllegalArgumentException("No viewHolder defined for given viewType: $viewType")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            R.layout.view_config_toggle_item -> {
                (holder as FeatureFlagViewHolder).bind(items[position])
            }
            R.layout.view_config_setting_item -> {
                (holder as SettingsViewHolder).bind(items[position])
            }

            else -> throw IllegalArgumentException("No viewHolder defined for given viewType: $holder.itemViewType")
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (items[position].type == FLAG_TYPE) R.layout.view_config_toggle_item
        else R.layout.view_config_setting_item
    }

    override fun getItemCount() = items.size

    fun updateFlags() {
        val oldItems = mutableListOf<FlagItem>()
        oldItems.addAll(items)
        items = getFlagItems()
        // oldItems is a copy so the diff still sees the previous rows after items is reassigned;
        // detectMoves is true because rows can change position.
        val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(FeatureFlagsCallback(oldItems, items), true)
        diffResult.dispatchUpdatesTo(this@FeatureFlagsAdapter)
    }

    class SortIgnoreCase: Comparator<Any?> {
        override fun compare(o1: Any?, o2: Any?): Int {
            return o1.toString().lowercase(Locale.ROOT).compareTo(o2.toString().lowercase(Locale.ROOT))
        }
    }

    class FeatureFlagsCallback(private val oldItems: List<FlagItem>, private val newItems: List<FlagItem>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldItems.size

        override fun getNewListSize(): Int = newItems.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = oldItems[oldItemPosition] == newItems[newItemPosition]

        /**
         * Title and description are not compared, so a change limited to them does not rebind the
         * row.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem: FlagItem = oldItems[oldItemPosition]
            val newItem: FlagItem = newItems[newItemPosition]

            val isSettingTheSame = isSettingTheSame(oldItem, newItem)
            val isFlagValueTheSame = oldItem.flagValue == newItem.flagValue
            val isSourceTheSame = oldItem.overrideSource == newItem.overrideSource

            return isFlagValueTheSame && isSettingTheSame && isSourceTheSame
        }

        /**
         * Both null counts as equal and one null as different; otherwise the strings are compared
         * by value, so null against "" is different.
         */
        private fun isSettingTheSame(oldItem: FlagItem, newItem: FlagItem): Boolean {
            if (oldItem.settingValue == null && newItem.settingValue == null) return true
            if (oldItem.settingValue == null && newItem.settingValue != null) return false
            if (oldItem.settingValue != null && newItem.settingValue == null) return false

            return oldItem.settingValue == newItem.settingValue
        }
    }

    /**
     * FLAG_TYPE is also FlagItem's default type, so an item whose type is never set renders as a
     * toggle.
     */
    companion object {
        private const val FLAG_TYPE = 0
        private const val SETTING_TYPE = 1
    }
}
