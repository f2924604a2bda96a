/*
 * Holds one immutable analytics record for a selected end-card item, with value equality, copy and
 * toString from its eleven properties.
 */
package com.privoza.delta.analytics.model

/**
 * Only the four recs ids and pageVideoUid may be null, and endCardContentList is a single String,
 * not a collection.
 */
data class EndCardItemSelectedMetricsData(val pageActionType: String,
                                          val pageItemTitle: String,
                                          val pageItemSubtitle: String,
                                          val endCardContentList: String,
                                          val position: Int,
                                          val endCardContentLength: Int,
                                          val endCardPageRecsRequestId: String?,
                                          val endCardPageRecsSourceId: String?,
                                          val endCardPageRecsModelId: String?,
                                          val endCardPageRecsResultSetId: String?,
                                          val pageVideoUid: String?)
