/*
 * Shows a fixed number of "who is watching" rows, each inflated from item_who_is_watching. The
 * count comes from the constructor integer, and binding does nothing, so every row looks as
 * inflated.
 */
package com.privoza.delta.d2c.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.privoza.delta.d2c.R

class WhoisWatchingRecyclerAdapter(
    val mProfiles: Int
) : RecyclerView.Adapter<WhoisWatchingRecyclerAdapter.WhoisViewHolder>() {

    /**
     * The row count is exactly mProfiles, so zero gives an empty list.
     */
    override fun getItemCount(): Int {
        return mProfiles
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WhoisViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_who_is_watching, parent, false)

        return WhoisViewHolder(view)
    }

    override fun onBindViewHolder(holder: WhoisViewHolder, position: Int) {
    }

    class WhoisViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The image view is found once per holder, so later binds skip the layout search.
         */
        val userPicture: ImageView = view.findViewById(R.id.ivProfileSettings)
    }
}
