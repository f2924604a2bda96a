/*
 * Lists three kinds of Segment calls: screen, event and identify.
 */
package com.privoza.delta.analytics.metrics.segment

enum class ApiCall {
    SCREEN, EVENT, IDENTIFY
}
