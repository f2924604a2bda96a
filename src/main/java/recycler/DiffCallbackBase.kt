package recycler

import androidx.recyclerview.widget.DiffUtil

/**
 *
 * DiffUtil.ItemCallback that always compares items with equals()
 *
 */
abstract class DiffCallbackBase : DiffUtil.ItemCallback<Any>() {

    /**
     * Item identity and contents share this one equality check.
     */
    private fun itemsEqual(
        oldItem: Any,
        newItem: Any,
    ): Boolean = oldItem == newItem

    override fun a(
        oldItem: Any,
        newItem: Any,
    ): Boolean = itemsEqual(oldItem, newItem)

}
