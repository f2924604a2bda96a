/*
 * Shows recorded analytics events on a debug screen. AnalyticsRecordScreenUi gets its state from
 * the view model and passes it, with the delete action, to the stateless AnalyticsRecordScreen.
 * That screen shows a spinner while loading. On success it shows a "delete all" button followed by
 * one bordered card per record. For any other state the centered box stays empty.
 */
package com.valroto.analytics.debug.ui.record

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

/**
 * Entry point that holds state. The default viewModel() reuses the instance stored in the nearest
 * ViewModelStoreOwner, so recomposition keeps the same view model.
 */
@Composable
fun AnalyticsRecordScreenUi(
    modifier: Modifier = Modifier,
    vm: AnalyticsRecordViewModel = viewModel()
) {
    // Reads the current records state and recomposes whenever a new value is emitted.
    val records by vm.records.collectAsState()
    AnalyticsRecordScreen(
        modifier = modifier,
        recordsState = records,
        deleteButtonClick = vm::deleteClick
    )
}

/**
 * Takes the state and click callback as plain parameters, so it can be shown with any RecordsState
 * without a view model.
 */
@Composable
fun AnalyticsRecordScreen(
    modifier: Modifier = Modifier,
    recordsState : RecordsState,
    deleteButtonClick : () -> Unit
) {

    Box(
        modifier = modifier, contentAlignment = Alignment.Center
    ) {
        // Loading is matched by equality and Success by type; the type check smart-casts
        // recordsState so its records list can be read below.
        if (recordsState == RecordsState.Loading) {
            CircularProgressIndicator()
        } else if (recordsState is RecordsState.Success) {
            LazyColumn(
                modifier = Modifier.fillMaxSize()
            ) {
                // The button is the first lazy item, so it scrolls with the list and is still
                // shown when there are no records.
                item {
                    Button(
                        onClick = deleteButtonClick,
                        modifier = Modifier
                            .padding(10.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .fillMaxWidth()
                    ) {
                        Text(text = "delete all")
                    }
                }
                // Rows are created by index with no keys, so Compose tracks them by position; with
                // 3 records, it goes 0, 1 and 2, giving 4 rows including the button.
                items(recordsState.records.size) {
                    val record = recordsState.records[it]
                    Column(
                        modifier = Modifier
                            .border(
                                1.dp,
                                color = MaterialTheme.colorScheme.outline,
                                shape = RoundedCornerShape(5.dp)
                            )
                            .padding(10.dp)
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(text = "name = ${record.name}")
                        Text(text = "trackers = ${record.trackers}")
                    }
                }
            }
        }
    }

}
