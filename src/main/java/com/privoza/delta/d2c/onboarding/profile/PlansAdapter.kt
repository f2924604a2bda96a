/*
 * Shows a list of plan view models in a RecyclerView and lets the user move the selection between
 * rows. Each row's PlanViewHolder reports taps back through onPlanSelected. That method moves the
 * isSelected flag from the old row to the new one, redraws both rows and forwards the chosen plan
 * to the PlansAdapterListener. The selection exists only in the isSelected flags inside
 * listOfPlans, so getSelectedPosition recomputes it by scanning.
 */
package com.privoza.delta.d2c.onboarding.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.common.accessibility.AccessibilityHelper
import com.privoza.delta.d2c.R
import com.privoza.delta.d2c.onboarding.viewholder.PlanViewHolder
import com.privoza.delta.d2c.onboarding.viewmodel.PlanViewModel

class PlansAdapter(
    internal val planAdapterListener: PlansAdapterListener,
    private val accessibilityHelper: AccessibilityHelper,
) : RecyclerView.Adapter<PlanViewHolder>(),
    PlanViewHolder.PlanSelectionListener {

    /**
     * The adapter's own list: setPlans copies entries into it rather than holding on to the
     * caller's list.
     */
    private var listOfPlans = ArrayList<PlanViewModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanViewHolder {
        val planItemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.individual_plan, parent, false)

        return PlanViewHolder(planItemView, this, accessibilityHelper)
    }

    override fun onBindViewHolder(holder: PlanViewHolder, position: Int) {
        holder.bind(listOfPlans[position])
    }

    override fun getItemCount() = listOfPlans.size

    /**
     * Clears and refills the list, then redraws every row, because no per-item difference is
     * worked out.
     */
    fun setPlans(plans: List<PlanViewModel>) {
        listOfPlans.clear()
        listOfPlans.addAll(plans)
        notifyDataSetChanged()
    }

    /**
     * Out-of-range positions are ignored, so passing NO_POSITION (-1) when nothing was selected
     * yet changes nothing.
     */
    private fun setPlanState(position: Int, state: Boolean) {
        if (position >= 0 && position < listOfPlans.size) {
            listOfPlans[position].isSelected = state
        }
    }

    /**
     * Returns the first index whose plan is flagged selected, or NO_POSITION if none is. For
     * example, flags [false, true, true] give 1.
     */
    fun getSelectedPosition(): Int {
        for (index in 0 until listOfPlans.size) {
            if (listOfPlans[index].isSelected) {
                return index
            }
        }
        return RecyclerView.NO_POSITION
    }

    /**
     * Tapping the row that is already selected skips the flag swap and the redraw, but the
     * listener below is still told.
     */
    override fun onPlanSelected(position: Int) {
        val oldPosition = getSelectedPosition()

        // If the old position is the same as the new position don't do any work.
        if (position != oldPosition) {
            //uncheck the planViewModel that's currently checked
            setPlanState(oldPosition, false)
            //check the newly selected planViewModel
            setPlanState(position, true)
            notifyItemChanged(oldPosition)
            notifyItemChanged(position)
        }

        // Let the listener know which planViewModel was selected for the purchase
        if (position >= 0 && position < listOfPlans.size) {
            val selectedPlan = listOfPlans[position]
            planAdapterListener.onPlanSelected(selectedPlan)
        }

    }

    interface PlansAdapterListener {
        fun onPlanSelected(selectedPlan: PlanViewModel)
    }
}
