/*
 * Maps Segment video properties onto two ComScore classification codes, one for content and one
 * for ads, returned in a new ValueMap. Both keys start at their defaults, and each branch
 * overwrites only what it decides.
 */
package com.privoza.delta.analytics.metrics.comscore

import com.segment.analytics.Properties
import com.segment.analytics.ValueMap

internal class ComscoreCustomIntegrationOptions {
    companion object {
        const val contentClassificationType = "contentClassificationType"
        const val adClassificationType = "adClassificationType"
        const val defaultContentType = "vc00"
        const val defaultAdType = "va00"
    }

    fun createOptions(segmentProperties: Properties): ValueMap {
        val valueMap = ValueMap()

        val currentAdPodType = segmentProperties.get("video_ad_pod_type") as? String
        val playerContentType = segmentProperties.get("video_player_content_type") as? String
        val contentType = segmentProperties.get("video_content_type") as? String

        // Seeding both keys means the map always holds both, even when no branch below matches or
        // a property is missing or not a String.
        valueMap.put(contentClassificationType, defaultContentType)
        valueMap.put(adClassificationType, defaultAdType)

        when {
            // Branches are tested in order, so a slate player type wins over any content type;
            // slate with live content yields vc99 and the default ad code.
            playerContentType == "slate" -> {
                valueMap.put(contentClassificationType, "vc99")
            }
            contentType == "live" -> {
                valueMap.put(contentClassificationType, "vc13")

                // Any non-empty pod type counts here, whatever its value.
                if (!currentAdPodType.isNullOrEmpty()) {
                    valueMap.put(adClassificationType, "va21")
                }
            }
            contentType == "vod" -> {
                // This value is not cast, so only a value equal to one of the two labels matches;
                // anything else gives vc00.
                val result = segmentProperties.get("video_content_length_format")

                if (result == "short-form") {
                    valueMap.put(contentClassificationType, "vc11") //short-form
                } else if (result == "long-form") {
                    valueMap.put(contentClassificationType, "vc12") //long-form
                } else {
                    valueMap.put(contentClassificationType, "vc00") //undefined
                }

                when (currentAdPodType) {
                    "preroll" -> {
                        valueMap.put(adClassificationType, "va11")
                    }
                    "postroll" -> {
                        valueMap.put(adClassificationType, "va13")
                    }
                    "midroll" -> {
                        valueMap.put(adClassificationType, "va12")
                    }
                    else -> {
                        valueMap.put(adClassificationType, "va00") //unspecified
                    }
                }
            }
        }

        return valueMap
    }
}
