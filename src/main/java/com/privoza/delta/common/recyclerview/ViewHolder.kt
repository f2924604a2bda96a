package com.privoza.delta.common.recyclerview

import android.view.View

import androidx.annotation.CallSuper
import androidx.annotation.MainThread
import androidx.recyclerview.widget.RecyclerView

import com.privoza.delta.common.util.cast

abstract class ViewHolder<T : Any>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var currentItem: T? = null
    /**
     * Throws until bind has been called at least once.
     */
    val boundViewModel: T get() = currentItem ?: throw UninitializedPropertyAccessException("currentItem")

    @CallSuper
    @MainThread
    fun bind(viewModel: Any) {
        // The cast is unchecked against T, so a mismatched model fails here rather than inside
        // onItemBound.
        this.currentItem = viewModel.cast()
        onItemBound(currentItem ?: throw UninitializedPropertyAccessException("currentItem"))
    }

    /**
     * Called with every row binding.
     *
     * Note, this should be reset to its original state. Do not just reapply the latest [viewModel]
     * without resetting first, since you may be given a view reference that has modified state.
     */
    @MainThread
    abstract fun onItemBound(viewModel: T)

    @CallSuper
    @MainThread
    open fun reset() {
    }
}
