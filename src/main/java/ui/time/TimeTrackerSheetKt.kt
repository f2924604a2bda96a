/*
 * Renders performance timing data as a vertically scrolling list, one block per non-null
 * PerformanceTimeData entry. Each block has a clickable heading that shows its tag and passes the
 * whole entry to onTagClick, then a horizontal row of boxed cards, one per non-null entry in its
 * result list. Nothing is kept between compositions; what is shown comes only from the list passed
 * in.
 */
package ui.time

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.zalvozo.PerformanceTimeData

@Composable
fun TimeTrackerSheetUI(
    modifier: Modifier = Modifier,
    timeAggregateData: List<PerformanceTimeData?>,
    onTagClick: (PerformanceTimeData) -> Unit
) {
    // The caller's modifier is applied first and fillMaxSize is chained after it.
    LazyColumn(modifier = modifier.then(Modifier.fillMaxSize())) {
        // A null entry still takes a slot in the lazy list but draws nothing.
        items(timeAggregateData) { item ->
            if (item != null) {
                Column {
                    // The click passes the whole entry, including its result list, not just its
                    // tag.
                    TextButton(onClick = {
                        onTagClick.invoke(item)
                    }) {
                        // Two styled spans let the fixed label and the tag value take different
                        // theme colours.
                        Text(buildAnnotatedString {
                            withStyle(
                                style = SpanStyle(
                                    color = MaterialTheme.colors.primary
                                )
                            ) {
                                append("Component Tag = ")
                            }
                            withStyle(
                                style = SpanStyle(
                                    color = MaterialTheme.colors.secondary
                                )
                            ) {
                                append(item.tag)
                            }
                        })
                    }

                    // This row scrolls sideways inside each vertical list item, so a long result
                    // list does not stretch the column.
                    LazyRow(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start
                    ) {
                        items(item.result) {
                            if (it != null) {
                                // The border comes before the padding in the chain, so the 10dp
                                // padding sits inside the border.
                                Column(
                                    modifier = Modifier
                                        .border(
                                            width = 1.dp,
                                            color = MaterialTheme.colors.primary,
                                            shape = RectangleShape
                                        )
                                        .wrapContentSize()
                                        .padding(10.dp)
                                ) {
                                    Text("Tag  = ${it.tag}", fontSize = 12.sp)
                                    // The time value is printed as is, with "ms" added after it.
                                    Text("Time  = ${it.time}ms", fontSize = 12.sp)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
