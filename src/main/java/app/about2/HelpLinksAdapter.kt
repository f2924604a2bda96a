/*
 * Shows help links in a RecyclerView, one row per Help item, and opens the tapped link in a web
 * screen. ListAdapter diffs each submitted list with DIFF_CALLBACK, and onBindViewHolder hands the
 * item at a position to the holder, whose onBind sets the row title. A click reads the holder's
 * current item, so a row opens the link it was last bound to.
 */
package app.about2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import app.resources15.LayoutIds
import app.resources15.ViewIds
import app.ui.instrumentation.ViewInstrumentation
import com.privoza.delta.activity.GenericWebActivity
import com.privoza.delta.configuration.models.Help
import recycler.DiffCallbackBase
import recycler.ViewModelHolder

internal class HelpLinksAdapter : ListAdapter<Help, ViewModelHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewModelHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.item_about_link, parent, false);

        return HelpLinkViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewModelHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class HelpLinkViewHolder(itemView: View) : ViewModelHolder(itemView) {

        private val title: TextView = itemView.findViewById(ViewIds.title)

        init {
            itemView.setOnClickListener { view -> onItemClick(itemView, view) }
        }

        private fun onItemClick(itemView: View, view: View) {
            ViewInstrumentation.onViewClick(view)
            // The current item is cast to Help, matching what onBind receives; a null url becomes
            // an empty string and the web screen is still launched.
            val url = (currentItem as Help).url
            val intent = GenericWebActivity
                .Companion
                .builder(url ?: "")
                .withController()
                .toIntent(itemView.context)
            itemView.context.startActivity(intent)
        }

        override fun onBind(viewModel: Any) {
            bindHelp(viewModel as Help)
        }

        fun bindHelp(viewModel: Help) {
            ViewInstrumentation.setTextCharSequence(title, viewModel.title)
        }
    }

    companion object {

        private val DIFF_CALLBACK = object : DiffCallbackBase<Help>() {

            override fun areItemsTheSame(oldItem: Help, newItem: Help): Boolean {
                // Rows count as the same item when their ids match; comparing contents is left to
                // DiffCallbackBase.
                return oldItem.id == newItem.id
            }
        }
    }
}
