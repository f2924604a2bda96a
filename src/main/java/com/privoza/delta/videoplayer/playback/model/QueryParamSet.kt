package com.privoza.delta.videoplayer.playback.model

/**
 * The query params of one preplay request, read as a set; equal when their params are equal.
 */
data class QueryParamSet(val params: Set<QueryParam>) : Set<QueryParam> by params
