/*
 * Shows a list of Gender items as activatable text rows and keeps one row selected. Binding
 * activates the row whose item is selected and remembers its view; a click deactivates the
 * remembered view, activates the clicked one, rewrites every item's isSelected flag and reports
 * the row's text and position to the listener.
 */
package gender

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.instrumentation.ViewInstrumentation
import app.resources9.LayoutIds
import app.resources9.ViewIds

class GenderAdapter(
    private val genderList: List<Gender>,
    private val genderSelectionListener: OnGenderSelectedListener
) : RecyclerView.Adapter<GenderAdapter.GenderViewHolder>() {
    /**
     * Last row view bound as selected or clicked; select deactivates it before activating a new
     * row.
     */
    private var selectedView: TextView? = null

    interface OnGenderSelectedListener {
        fun onGenderSelected(gender: String, position: Int)
    }

    private fun select(view: View, position: Int) {
        selectedView?.isActivated = false
        (view as TextView).isActivated = true
        selectedView = view
        // Updates the shared list so that rows bound later show the new choice, e.g. position 2
        // leaves only item 2 selected.
        genderList.forEachIndexed { index, gender -> gender.isSelected = index == position }
        genderSelectionListener.onGenderSelected(view.text.toString(), position)
    }

    private fun onItemClicked(holder: GenderViewHolder, view: View) {
        ViewInstrumentation.onViewClick(view)
        // Reads the holder's current position at click time rather than the position captured at
        // bind.
        select(view, holder.adapterPosition)
    }

    override fun getItemCount(): Int = genderList.size

    fun bindGender(holder: GenderViewHolder, position: Int) {
        ViewInstrumentation.setTextCharSequence(holder.textView, genderList[position].gender)
        holder.textView.isActivated = genderList[position].isSelected
        if (genderList[position].isSelected)
            selectedView = holder.textView
        holder.textView.setOnClickListener { view -> onItemClicked(holder, view) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenderViewHolder =
        GenderViewHolder(
            LayoutInflater.from(parent.context)
            .inflate(LayoutIds.gender_text_view_layout, parent, false))

    override fun onBindViewHolder(holder: GenderViewHolder, position: Int) {
        bindGender(holder, position)
    }

    class GenderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(ViewIds.gender_text_view)
    }
}
