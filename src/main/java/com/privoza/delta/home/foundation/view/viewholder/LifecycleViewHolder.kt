package com.privoza.delta.home.foundation.view.viewholder

/**
 * Aligned basically with the [RecyclerView.ViewHolder]'s methods.
 */
interface LifecycleViewHolder<in T> {

    /**
     * Binds the given data to this view holder.
     */
    fun onBind(data: T)

    /**
     * Called when the view of this holder is detached from the window.
     */
    fun onViewDetachedFromWindow() {}

    /**
     * Called when the view of this holder is attached to the window.
     */
    fun onViewAttachedToWindow() {}

    /**
     * Called when a view created by this adapter has been recycled.
     */
    fun onViewRecycled() {}
}
