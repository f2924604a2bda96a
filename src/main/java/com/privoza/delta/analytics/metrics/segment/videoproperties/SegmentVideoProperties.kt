package com.privoza.delta.analytics.metrics.segment.videoproperties

import com.segment.analytics.Properties

interface SegmentVideoProperties {
    /**
     * Properties describing the content context of the video; empty by default
     */
    fun getContentProperties(): Properties {
        return Properties()
    }

    /**
     * Each implementation builds a fresh Properties that the factory merges into the global set.
     */
    fun getProperties(): Properties
}
