/*
 * Declares file-private string keys for player-screen settings, covering browse-while-watching,
 * display, flag and logo options, timer durations, and playlist and template lists.
 */
package com.privoza.delta.configuration.models

private const val KEY_BROWSE_WHILE_WATCHING = "browseWhileWatching"

private const val KEY_DISPLAY_NAME = "displayName"
private const val KEY_FLAG = "flag"
private const val KEY_LOGOS_ON_THUMBNAILS = "logosOnThumbnails"

/**
 * Both timer keys name values in seconds.
 */
private const val KEY_END_CARD_TIMER_IN_SECONDS = "endCardTimerInSeconds"
private const val KEY_UP_NEXT_DURATION_MOVIE_IN_SECONDS = "upNextDurationMovieInSeconds"

private const val KEY_PLAYLISTS = "playlists"
private const val KEY_PLAYLIST_COMPILATION = "playlistCompilation"
private const val KEY_TEMPLATES = "templates"
