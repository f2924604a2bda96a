/*
 * Exposes stored analytics records to the record screen as a state flow and lets the user delete
 * all of them on the IO dispatcher.
 */
package com.valroto.analytics.debug.ui.record

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valroto.analytics.debug.data.storage.RoomDataBaseProvider
import com.valroto.analytics.debug.domain.toUiAnalyticsRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import dagger.Lazy

class AnalyticsRecordViewModel(private val roomDataBaseProvider: Lazy<RoomDataBaseProvider>) : ViewModel() {

    /**
     * Starts as Loading and becomes Success with mapped UI records on each database emission. The
     * upstream stays collected for 5000 ms after the last subscriber leaves.
     */
    val records: StateFlow<RecordsState> =
        roomDataBaseProvider.get().db.analyticsRecordDao().getAllFlow()
            .map { records ->
                RecordsState.Success(records.map { it.toUiAnalyticsRecord() })
            }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000),  RecordsState.Loading)

    fun deleteClick() {
        // Dispatchers.IO keeps the delete-all database call off the main thread, and the job is
        // cancelled with the view model scope.
        viewModelScope.launch(Dispatchers.IO) {
            roomDataBaseProvider.get().db.analyticsRecordDao().deleteAll()
        }
    }
}
