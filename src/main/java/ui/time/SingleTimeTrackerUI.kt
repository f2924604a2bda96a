package ui.time

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.zalvozo.PerformanceDataStore
import app.zalvozo.TimeData

/**
 * Creates a single list for the given tag.
 * @param modifier Modifier: standard Modifier object
 * @param list List<TimeData>: the aggregated data from the tag
 * @param tag String: The tag to display the data from
 */
@Composable
fun SingleSheetList(modifier: Modifier = Modifier, list: List<TimeData>, tag: String) {
    Column() {
        Text(text = tag, modifier = Modifier.padding(20.dp), fontSize = 24.sp)

        // The caller's modifier goes to the list, not the column, so sizing applies below the
        // title.
        LazyColumn(modifier = modifier.fillMaxSize()) {
            // The index is ignored; items are shown in the order the list holds them.
            itemsIndexed(list) { _, item ->
                item?.let { call ->
                    Box(
                        modifier = Modifier
                            .padding(10.dp)
                            .border(1.dp, MaterialTheme.colors.onSurface)
                            .fillMaxWidth()
                            .heightIn(min = 80.dp)
                            .wrapContentHeight()
                            .padding(10.dp)
                    ) {
                        Text(call.tag, modifier = Modifier.align(Alignment.CenterStart))
                        // Time is printed as is with an "ms" suffix, so 12 shows as "12ms".
                        Text("${call.time}ms", modifier = Modifier.align(Alignment.CenterEnd))
                    }
                }
            }
        }
    }
}

/**
 * Creates a single sheet list for the given tag.
 * @param modifier Modifier: standard Modifier object
 * @param tag String: the tag to list
 */
@Composable
fun SingleTimeTrackerUI(modifier: Modifier = Modifier, tag: String) {
    // An empty tag returns before remember runs, so no snapshot is taken for it.
    if( tag.isEmpty() ) {
        Text("Tag is empty")
        return
    }

    // Using remember to ensure we grab a snapshot and don't keep updating over here.
    val timeAggregate = kotlin.run { remember {
        PerformanceDataStore.snapshot()
            .firstOrNull { it.tag == tag }
    }}

    // No aggregate matching the tag gives null here, shown as a message instead of an empty list.
    if( timeAggregate != null ) {
        SingleSheetList(modifier, timeAggregate.result, tag)
    } else {
        Text("timeAggregate is empty")
    }
}
