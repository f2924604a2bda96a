/*
 * Binds sport items to badge image views in the grid and forwards taps to the listener. The
 * badge's selected state and tint show whether an item is selected. The adapter owns the mutable
 * list it is given. updateItems replaces that list as a whole and setSelected changes one item,
 * and each is followed by the matching redraw notification.
 */
package com.privoza.delta.d2c.onboarding.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.d2c.R

class OnboardingSportsAdapter(
    private val items: MutableList<OnboardingSportsModel.OnboardSportsItem>,
    private val mListener: SportsOnClickListener)
    : RecyclerView.Adapter<OnboardingSportsAdapter.SportsViewHolder>(){


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SportsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_onboard_sport, parent, false)
        return SportsViewHolder(view)
    }

    override fun onBindViewHolder(holder: SportsViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun getItemCount(): Int = items.size

    fun updateItems(newItems: List<OnboardingSportsModel.OnboardSportsItem>) {
        // The list is cleared and refilled in place, so the constructor's list stays the backing
        // store and every cell is redrawn.
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun setSelected(position: Int, isSelected: Boolean) {
        // This changes the item object itself, so any other holder of the same object sees the new
        // flag.
        items[position].isSelected = isSelected
        notifyItemChanged(position)
    }


    inner class SportsViewHolder(val mView: View): RecyclerView.ViewHolder(mView) {

        private val sportsBadge = mView.findViewById<View>(R.id.onboardSportsBadge) as ImageView

        fun bind(item: OnboardingSportsModel.OnboardSportsItem, position: Int) {
            // A type other than these four sets no image, so a recycled view keeps its previous
            // badge.
            if (item.type == "MLS") {
                sportsBadge.setImageDrawable(ContextCompat.getDrawable(mView.context, R.drawable.mls))
            } else if (item.type == "NHL") {
                sportsBadge.setImageDrawable(ContextCompat.getDrawable(mView.context, R.drawable.nhl))
            } else if (item.type == "NBA") {
                sportsBadge.setImageDrawable(ContextCompat.getDrawable(mView.context, R.drawable.nba))
            } else if (item.type == "MLB") {
                sportsBadge.setImageDrawable(ContextCompat.getDrawable(mView.context, R.drawable.mlb))
            }

            sportsBadge.isSelected = item.isSelected
            // A selected badge is tinted black and an unselected one white.
            sportsBadge.setColorFilter(ContextCompat.getColor(mView.context, if(item.isSelected) R.color.black else R.color.white))

            // The listener is replaced on every bind, and it reports the position from that bind.
            mView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    mListener.onSportsItemClick(item, position)
                }

            })
        }
    }

    interface SportsOnClickListener {
        fun onSportsItemClick(item: OnboardingSportsModel.OnboardSportsItem, position: Int)
    }

}
