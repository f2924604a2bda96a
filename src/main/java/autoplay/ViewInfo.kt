/*
 * Identifies a list item by its list, adapter position and view. getViewHolder returns null
 * instead of throwing when the view isn't a child of that list.
 */
package autoplay

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.autoplay.AutoPlayRecyclerView

internal data class ViewInfo(
    val recyclerView: AutoPlayRecyclerView,
    val position: Int,
    val view: View
) {
    fun getViewHolder(): RecyclerView.ViewHolder? =
        try {
            recyclerView.getChildViewHolder(view)
        } catch (e: Exception) {
            null
        }
}
