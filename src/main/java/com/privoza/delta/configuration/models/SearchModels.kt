/*
 * Public string constants naming clip, full-episode and video content types.
 */
package com.privoza.delta.configuration.models

const val TYPE_CLIP = "clip"
const val TYPE_FULL_EPISODE = "fullEpisode"
const val TYPE_VIDEO = "video"
