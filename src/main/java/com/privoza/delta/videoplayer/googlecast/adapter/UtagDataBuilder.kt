/*
 * Builds a JSON object holding page name, page type and platform version. setPageBuildInfo copies
 * the page fields from a SegmentWrapper and setPlatformBuildInfo sets the version; putOpt leaves
 * out any value still null, so a builder with nothing set gives an empty object.
 */
package com.privoza.delta.videoplayer.googlecast.adapter

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import org.json.JSONObject

@MediaInfoDsl
class UtagDataBuilder {

    private var pageName: String? = null
    private var pageType: String? = null
    private var platformVersion: String? = null

    fun setPageBuildInfo(segmentWrapper: SegmentWrapper) {
        pageName = segmentWrapper.pageName
        pageType = segmentWrapper.pageType
    }

    fun setPlatformBuildInfo(platform: String) {
        platformVersion = platform
    }

    fun build(): JSONObject? = JSONObject().apply {
        putOpt("page_name", pageName)
        putOpt("page_type", pageType)
        putOpt("platform_version", platformVersion)
    }
}
