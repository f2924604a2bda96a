/*
 * Defines the key string used for a stream media headline.
 */
package com.privoza.delta.videoplayer.mpf

const val STREAM_MEDIA_HEADLINE = "headline"
