/*
 * Shows gender options as tappable text views in a RecyclerView with one of them activated.
 * Binding copies each model's text and selected flag onto its view. A tap deactivates the tracked
 * view, activates the tapped one, rewrites every model's flag and then passes the text and
 * position to the listener.
 */
package com.privoza.delta.d2c.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.privoza.delta.d2c.R

class GenderSelectionAdapter(
    val genderList: List<GenderModel>,
    val genderSelectionListener: GenderSelectionListener
) :
    RecyclerView.Adapter<GenderSelectionAdapter.GenderSelectionViewHolder>() {
    /**
     * Tracks the one activated view so a new tap can deactivate it; the model's selected flags are
     * updated on each tap so a rebind shows the same choice.
     */
    var currentGenderSelected: TextView? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenderSelectionViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.gender_text_view_layout, parent, false)
        return GenderSelectionViewHolder(view)
    }

    override fun onBindViewHolder(holder: GenderSelectionViewHolder, position: Int) {
        holder.gender.text = genderList[position].gender
        holder.gender.isActivated = genderList[position].selected
        // A row bound as selected becomes the tracked view, so the next tap can deactivate it.
        if (genderList[position].selected) {
            currentGenderSelected = holder.gender
        }
        // The holder's adapter position is read when the tap happens, not when the row is bound.
        holder.gender.setOnClickListener { view ->
            toggleSelection(view, holder.adapterPosition)
        }
    }

    private fun toggleSelection(view: View, position: Int) {
        currentGenderSelected?.isActivated = false
        val textView = view as TextView
        textView.isActivated = true
        currentGenderSelected = textView
        // Only the model at the tapped position stays selected. For example, tapping position 2 of
        // three models leaves the flags false, false, true.
        genderList.forEachIndexed { index, model -> model.selected = index == position }
        genderSelectionListener.onGenderSelected(textView.text.toString(), position)
    }

    override fun getItemCount() = genderList.size


    class GenderSelectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val gender: TextView = view.findViewById(R.id.gender_text_view)
    }

    interface GenderSelectionListener {
        fun onGenderSelected(gender: String, newPosition: Int)
    }
}
