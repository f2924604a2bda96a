package recycler

import androidx.recyclerview.widget.DiffUtil
import app.content4.ContentItem

/**
 * This class uses two list to determine the difference at any give time
 *
 * @param oldItems the existing list to be compared
 * @param newItems the new list to be compared
 */
class ListDiffCallback(
    private val oldItems: List<ContentItem>,
    private val newItems: List<ContentItem>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size
    override fun getNewListSize(): Int = newItems.size

    /**
     * Identity is the content id, so an item whose other fields change is treated as updated
     * rather than removed and re-added.
     */
    override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean =
        oldItems[oldPosition].getContentId() == newItems[newPosition].getContentId()

    /**
     * Content equality is decided by the item's own comparison.
     */
    override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
            oldItems[oldPosition].isSameAs(newItems[newPosition])
}
