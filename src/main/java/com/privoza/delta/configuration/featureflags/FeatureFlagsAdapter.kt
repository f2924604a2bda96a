/*
 * Shows feature flags and string settings from a FeatureFlagWriter as one RecyclerView list. The
 * flagItems getter reads both maps from the writer, wraps each entry in a FlagItem tagged as a
 * flag or a setting, and sorts the items by key text ignoring case. getItemViewType turns the tag
 * into a layout resource, which onCreateViewHolder inflates and pairs with a holder that also gets
 * the writer. After the writer's values change, call updateFlags: it rebuilds the list and lets
 * DiffUtil send only the changed rows to the RecyclerView.
 */
package com.privoza.delta.configuration.featureflags

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.common.featureflag.FeatureFlagKey
import com.privoza.delta.common.featureflag.FeatureFlagWriter
import com.privoza.delta.configuration.R
import java.util.Collections

class FeatureFlagsAdapter(private val inflater: LayoutInflater, private val featureFlagWriter: FeatureFlagWriter)
    : RecyclerView.Adapter<FlagItemViewHolder>() {

    /**
     * Backing list for every row; it is filled once at construction and replaced as a whole by
     * updateFlags.
     */
    private var items = mutableListOf<FlagItem>()

    init {
        items.addAll(flagItems)
    }

    /**
     * Builds a new list on every read, so each access queries the writer again.
     */
    private val flagItems: MutableList<FlagItem>
        get() {
            val list = ArrayList<FlagItem>()
            for ((key, value) in featureFlagWriter.getFeatureFlags()) {
                val item = FlagItem(key)
                item.type = FLAG_ITEM_TYPE
                // A key with no override source is stored as -1.
                item.overrideSource = featureFlagWriter.getOverrideSource(key) ?: -1
                item.flagValue = value
                list.add(item)
            }
            for ((key, value) in featureFlagWriter.getSettings()) {
                val item = FlagItem(key)
                item.type = SETTING_ITEM_TYPE
                item.overrideSource = featureFlagWriter.getOverrideSource(key) ?: -1
                item.settingValue = value
                list.add(item)
            }
            // Sorts by the lowercased key value from toString, so "beta" comes before "Zeta";
            // flags and settings are mixed together rather than grouped.
            Collections.sort(list, SortIgnoreCase())
            return list
        }


    class FlagItem(@JvmField var key: FeatureFlagKey) : Comparable<Any?> {
        var type: Int = 0
        @JvmField
        var flagValue: Boolean = false
        @JvmField
        var overrideSource: Int = 0
        @JvmField
        var settingValue: String? = null

        /**
         * Two items match when they have the same type and the very same key instance, not just an
         * equal key; DiffUtil relies on this to pair rows across rebuilds.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || FlagItem::class.java != other.javaClass) return false

            val flagItem = other as FlagItem?
            return type == flagItem!!.type && key === flagItem.key
        }

        override fun hashCode(): Int {
            var result = key.hashCode()
            result = 31 * result + type
            return result
        }

        override fun toString(): String {
            return key.value
        }

        override fun compareTo(other: Any?): Int {
            return if (other is FlagItem) {
                if (other.type == this.type) {
                    other.key.compareTo(this.key)
                } else {
                    other.type.compareTo(this.type)
                }
            } else {
                -1
            }
        }
    }

    class SortIgnoreCase : Comparator<Any?> {
        override fun compare(o1: Any?, o2: Any?): Int {
            val s1 = o1.toString()
            val s2 = o2.toString()
            return s1.lowercase().compareTo(s2.lowercase())
        }
    }

    /**
     * viewType is the layout ID from getItemViewType, so it is inflated directly; any other value
     * throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlagItemViewHolder {
        when (viewType) {
            R.layout.config_item_feature_flag -> {
                val view = inflater.inflate(viewType, parent, false)
                return FeatureFlagViewHolder(view, featureFlagWriter)
            }
            R.layout.config_item_setting -> {
                val view = inflater.inflate(viewType, parent, false)
                return SettingViewHolder(view, featureFlagWriter)
            }
            else -> throw IllegalArgumentException("No viewHolder defined for given viewType: $viewType")
        }
    }

    /**
     * Holders of any other type are left unbound.
     */
    override fun onBindViewHolder(holder: FlagItemViewHolder, position: Int) {
        if (holder is FeatureFlagViewHolder) {
            holder.item = items[position]
        } else if (holder is SettingViewHolder) {
            holder.item = items[position]
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (items[position].type == FLAG_ITEM_TYPE) {
            R.layout.config_item_feature_flag
        } else {
            R.layout.config_item_setting
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Rows count as the same when FlagItem.equals matches them by type and key. Their contents
     * count as the same only when the flag value, setting value and override source all match;
     * otherwise DiffUtil reports a change for that row.
     */
    class FeatureFlagsCallback(private val oldItems: List<FlagItem>, private val newItems: List<FlagItem>) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldItems.size
        }

        override fun getNewListSize(): Int {
            return newItems.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition] == newItems[newItemPosition]
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldFlag = oldItems[oldItemPosition]
            val newFlag = newItems[newItemPosition]

            val sameSetting = isSettingTheSame(oldFlag, newFlag)
            val sameFlag = oldFlag.flagValue == newFlag.flagValue
            val sameSource = oldFlag.overrideSource == newFlag.overrideSource

            return sameFlag && sameSetting && sameSource
        }

        /**
         * Returns true when both setting values are equal, including when both are null.
         */
        private fun isSettingTheSame(oldFlag: FlagItem, newFlag: FlagItem): Boolean {
            if (oldFlag.settingValue == null && newFlag.settingValue == null) {
                return true
            } else if (oldFlag.settingValue == null && newFlag.settingValue != null) {
                return false
            } else if (oldFlag.settingValue != newFlag.settingValue) {
                return false
            }
            return true
        }

    }


    /**
     * The old rows are copied before items is replaced, so DiffUtil compares the earlier snapshot
     * with the rebuilt list and then sends inserts, removals and changes to this adapter.
     */
    fun updateFlags() {
        val oldList = ArrayList<FlagItem>()
        oldList.addAll(items)
        items = flagItems

        val result = DiffUtil.calculateDiff(FeatureFlagsCallback(oldList, items))
        result.dispatchUpdatesTo(this)
    }


    companion object {
        const val FLAG_ITEM_TYPE: Int = 0
        const val SETTING_ITEM_TYPE: Int = 1
    }
}
