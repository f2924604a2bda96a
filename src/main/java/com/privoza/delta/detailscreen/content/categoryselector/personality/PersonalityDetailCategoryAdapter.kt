/*
 * Feeds a list of detail panels into a RecyclerView and tracks one selected entry by its label
 * text rather than by position. A row's label is the panel's headline, or its name when the
 * headline is null, and setSelectedItemName, getSelectedItemPosition and onBindViewHolder all
 * apply that same rule to find the selected row.
 */
package com.privoza.delta.detailscreen.content.categoryselector.personality

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privoza.delta.dcgdelta.R
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailsScreenPanel

class PersonalityDetailCategoryAdapter(val inflater: LayoutInflater, val listener: PersonalityDetailCategoryViewHolder.DetailCategoryItemClickedListener) : RecyclerView.Adapter<PersonalityDetailCategoryViewHolder>() {

    private val itemsList = ArrayList<DetailsScreenPanel>()
    private var selectedItemName = ""

    /**
     * A null or empty list is ignored, so the previous items stay shown; otherwise the list is
     * replaced wholesale and every row rebinds.
     */
    fun setItems(items: List<DetailsScreenPanel>?) {
        items?.let {
            if (items.isNotEmpty()) {
                itemsList.clear()
                itemsList.addAll(items)
                notifyDataSetChanged()
            }
        }
    }

    fun setSelectedItemName(selectedItemName: String) {
        // Both positions are looked up before the field is overwritten, so the old row is found by
        // the old name; each rebind then recomputes selection from the new name.
        val oldSelectedPosition = getSelectedItemPosition(this.selectedItemName)
        val newSelectedPosition = getSelectedItemPosition(selectedItemName)

        this.selectedItemName = selectedItemName

        notifyItemChanged(oldSelectedPosition, false)
        notifyItemChanged(newSelectedPosition, true)
    }

    /**
     * Linear scan that returns the first match, so duplicate labels resolve to the earliest panel;
     * a panel with a headline is never matched by its name.
     */
    fun getSelectedItemPosition(name: String): Int {

        (0 until itemsList.size).forEach { pos ->
            val panel = itemsList[pos]
            if(panel.headline != null) {
                if (panel.headline == name) {
                    return pos
                }
            }
            else{
                // Panels without a headline are matched by name
                if (panel.name == name) {
                    return pos
                }

            }
        }
        return RecyclerView.NO_POSITION
    }

    override fun onBindViewHolder(holder: PersonalityDetailCategoryViewHolder, position: Int) {
        holder.setItem(itemsList[position])
        holder.setSelected(position == getSelectedItemPosition(selectedItemName))
    }

    override fun getItemCount(): Int {
        return itemsList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PersonalityDetailCategoryViewHolder {
        val view = inflater.inflate(R.layout.item_find_category, parent, false)
        return PersonalityDetailCategoryViewHolder(view, listener)
    }
}
