/*
 * Toggles the play container from a PlaybackAction and, for a first-episode action, sends button
 * clicks to the callback with that action's show id.
 */
package app.detail.preview

import android.view.View

import app.ui.instrumentation.ViewInstrumentation

class PlayActionBinder(
    private val playClickListener: (showId: String) -> Unit,
    private val button: View,
    private val container: View
) {
    fun bind(playAction: PlaybackAction) {
        when (playAction) {
            is PlaybackAction.PlayFirstEpisode -> {
                container.visibility = View.VISIBLE
                // Each bind replaces the previous listener, so clicks use the most recently bound
                // show id.
                button.setOnClickListener {
                    ViewInstrumentation.onViewClick(it)
                    playClickListener(playAction.showId)
                }
            }
            is PlaybackAction.None -> container.visibility = View.GONE
        }
    }
}
