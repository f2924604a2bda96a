package com.privoza.delta.configuration.models

import jk0.c_2

/**
 * Defaults to an empty BrowseWhileWatchingModel, but an explicit null in the data still yields
 * null.
 */
data class PlayerScreenSettingsModel(
    @c_2("browseWhileWatching")
    val browseWhileWatching: BrowseWhileWatchingModel? = BrowseWhileWatchingModel()
) : ConfigItem
