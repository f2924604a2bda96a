package scroll

import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the scroll position of nested lists: a row that provides its layout manager gets its saved
 * state back when bound, and its state is saved when the row is recycled.
 */
abstract class ScrollAwareAdapter(private val scrollStates: ScrollStates) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // The row id each holder was last bound to; a recycled holder has no position left to read.
    private val boundKeys = mutableMapOf<RecyclerView.ViewHolder, Long>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LayoutManagerProvider) {
            val key = getItemId(position)
            boundKeys[holder] = key
            scrollStates.get(key)?.let { holder.layoutManager?.onRestoreInstanceState(it) }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val key = boundKeys.remove(holder)
        if (key != null && holder is LayoutManagerProvider) {
            scrollStates.save(key, holder.layoutManager?.onSaveInstanceState())
        }
        super.onViewRecycled(holder)
    }
}
