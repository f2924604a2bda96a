/*
 * Wraps an item view for a RecyclerView without binding any data or listeners to it.
 */
package com.privoza.delta.collectionscreen;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CollectionCTAEndButtonViewHolder extends RecyclerView.ViewHolder {

    public CollectionCTAEndButtonViewHolder(final View itemView) {
        super(itemView);
    }
}
