/*
 * Contract for a Segment event, giving its name and its properties.
 */
package com.privoza.delta.analytics.metrics.segment.adapters

import com.segment.analytics.Properties

interface SegmentDataAdapter {
    fun getKey(): String

    fun getProperties(): Properties
}
