/*
 * Shared base type for the collection screen's RecyclerView view holders.
 */
package collection.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
