/*
 * Says whether a show offers playing its first episode or has no play action.
 */
package com.privoza.delta.home.previews

sealed class PlayAction {
    data class PlayFirstEpisode(val showId: String) : PlayAction()

    object None : PlayAction()
}
