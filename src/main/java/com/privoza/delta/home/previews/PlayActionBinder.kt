package com.privoza.delta.home.previews

import android.view.View

/**
 * Takes care of showing or hiding play action and launches the first episode that a show has
 */
class PlayActionBinder(
    private val playClickListener: (showId: String) -> Unit,
    private val button: View,
    private val container: View
) {

    /**
     * Shows the play container only for PlayFirstEpisode; None hides it with GONE so it takes no
     * layout space.
     */
    fun bind(playAction: PlayAction) {
        when (playAction) {
            is PlayAction.PlayFirstEpisode -> {
                container.visibility = View.VISIBLE
                // The listener is replaced on every bind, so a recycled view plays the show from
                // the latest bind.
                button.setOnClickListener { playClickListener(playAction.showId) }
            }
            is PlayAction.None -> container.visibility = View.GONE
        }
    }
}
