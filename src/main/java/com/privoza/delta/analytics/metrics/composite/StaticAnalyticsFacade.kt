/*
 * Holds one process-wide SegmentWrapper, assigned when AnalyticsFacadeImpl is constructed.
 */
package com.privoza.delta.analytics.metrics.composite

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper

object StaticAnalyticsFacade {
    lateinit var impl: SegmentWrapper
}
