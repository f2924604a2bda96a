/*
 * Callback that receives a metro code as a non-null String.
 */
package com.privoza.delta.analytics.reporter.usermetadata

interface UserMetaDataMetricsEvent {

    fun onMetroCodeReceived(metroCode: String)
}
