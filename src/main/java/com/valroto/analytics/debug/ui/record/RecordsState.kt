/*
 * Models the record screen state: Loading before data arrives, then Success holding the UI record
 * list.
 */
package com.valroto.analytics.debug.ui.record

import com.valroto.analytics.debug.domain.UiAnalyticsRecord

sealed interface RecordsState {

    object Loading : RecordsState

    data class Success(
        val records: List<UiAnalyticsRecord>
    ): RecordsState
}
