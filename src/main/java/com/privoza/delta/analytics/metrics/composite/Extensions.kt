/*
 * Returns the stored facade, throwing if no AnalyticsFacadeImpl was built yet.
 */
package com.privoza.delta.analytics.metrics.composite

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper

fun provideAnalyticsFacade(): SegmentWrapper = StaticAnalyticsFacade.impl
