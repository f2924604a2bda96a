/*
 * Load state of a filmstrip request. Only Success carries a filmstrip; Loading and Error expose
 * null through the shared property.
 */
package com.privoza.delta.videoplayer.playback.repository

import com.privoza.delta.videoplayer.playback.model.Filmstrip

sealed class FilmstripResponse(open val filmstrip: Filmstrip?) {
    object Loading : FilmstripResponse(filmstrip = null)
    data class Success(override val filmstrip: Filmstrip) : FilmstripResponse(filmstrip = filmstrip)
    data class Error(val error: Throwable) : FilmstripResponse(filmstrip = null)
}
