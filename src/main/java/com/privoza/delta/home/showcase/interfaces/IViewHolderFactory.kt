/*
 * Builds a RecyclerView view holder from a data object carrying its parent.
 */
package com.privoza.delta.home.showcase.interfaces

import androidx.recyclerview.widget.RecyclerView

interface IViewHolderFactory<Data : IViewHolderFactoryData, ViewHolder : RecyclerView.ViewHolder> {
    fun createViewHolder(data: Data): ViewHolder
}
