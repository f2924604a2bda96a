/*
 * Holds an episode row: it looks up its title and divider views once at creation and routes
 * generic binding through a cast to BaseModel.
 */
package app.callbacks2

import android.view.View
import android.widget.TextView
import app.epg.items.BaseModel
import app.resources15.ViewIds
import recycler.ViewModelHolder

internal class EpisodeViewHolder(itemView: View) : ViewModelHolder(itemView) {

    private val episodeTitle: TextView = itemView.findViewById(ViewIds.episode_title)
    private val divider: View = itemView.findViewById(ViewIds.divider)

    override fun onBind(viewModel: Any) {
        bindEpisode(viewModel as BaseModel)
    }

    fun bindEpisode(viewModel: BaseModel) {
    }
}
