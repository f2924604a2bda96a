/*
 * Defines the JSON key names used by the @SerializedName annotations in ContentCustomData.
 */
@file:JvmName("ContentCustomDataKt")

package com.privoza.delta.videoplayer.googlecast.model.data

const val movieKey = "movieKey"
const val fullEpisodeKey = "fullEpisode"
const val seasonKey = "season"
const val episodeKey = "episode"
