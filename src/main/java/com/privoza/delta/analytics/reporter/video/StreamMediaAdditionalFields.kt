/*
 * Keys looked up in StreamMedia.additionalFields to fill heartbeat item fields.
 */
package com.privoza.delta.analytics.reporter.video

enum class StreamMediaAdditionalFields(val key: String) {
    URL("url"),
    DATE_PUBLISHED("datePublished"),
    GUID("guid"),
    CONTENT_SKU("contentSKU")
}
