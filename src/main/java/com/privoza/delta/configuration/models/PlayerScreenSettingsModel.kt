/*
 * Config item whose browse-while-watching section defaults to a new default model but may be null.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class PlayerScreenSettingsModel(
    @SerializedName("browseWhileWatching")
    val browseWhileWatching: BrowseWhileWatchingModel? = BrowseWhileWatchingModel()
) : ConfigItem
