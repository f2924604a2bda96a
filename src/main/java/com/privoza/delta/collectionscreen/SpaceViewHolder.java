/*
 * Wraps any given view as a RecyclerView row holder, adding no fields or behaviour.
 */
package com.privoza.delta.collectionscreen;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceViewHolder extends RecyclerView.ViewHolder {

    public SpaceViewHolder(final View view) {
        super(view);
    }

}
