/*
 * Wraps a single ID3 tag string as the only property of a "Nielsen ID3 Tag Detected" event,
 * without any of the common video properties the other adapters start from.
 */
package com.privoza.delta.analytics.metrics.segment.adapters

import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.segment.analytics.Properties

class VideoNielsenId3TagDataAdapter(private val id3Tag: String): SegmentDataAdapter {

    override fun getKey() = "Nielsen ID3 Tag Detected"

    override fun getProperties(): Properties {
        return Properties().apply {
            setSegmentProperty("nielsen_id3_tag", id3Tag)
        }
    }
}
