/*
 * Creates typed view holders for a parent, told whether they are for a local station and whether
 * they sit in a carousel.
 */
package com.privoza.delta.home.showcase

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

interface ViewHolderFactory<T: RecyclerView.ViewHolder> {
    fun createViewHolder(parent: ViewGroup, isLocalStation: Boolean, isInCarousel: Boolean): T
}
