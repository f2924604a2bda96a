/*
 * Leaves item identity (areItemsTheSame) for subclasses to implement, while content comparison
 * uses data equality, so two equal items never trigger a rebind.
 */
package recycler

import androidx.recyclerview.widget.DiffUtil

/**
 *
 * DiffUtil.ItemCallback that always compares items with equals()
 *
 */
abstract class DiffCallbackBase<T : Any> : DiffUtil.ItemCallback<T>() {

    private fun itemsEqual(
        oldItem: T,
        newItem: T,
    ): Boolean = oldItem == newItem

    override fun areContentsTheSame(
        oldItem: T,
        newItem: T,
    ): Boolean = itemsEqual(oldItem, newItem)

}
