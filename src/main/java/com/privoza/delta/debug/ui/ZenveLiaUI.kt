/*
 * Shows a fixed-height status strip while an environment change runs. ZenveLiaScreen gets a string
 * flow from HiddenDebugViewModel.zenveLia(), adds a final "Restarting" status and the onEnd
 * callback, and passes it to ZenveLiaUI. ZenveLiaUI collects the flow into Compose state and
 * redraws its second text line with each status, beside a spinner. The preview feeds an empty
 * flow, so only the initial status appears.
 */
package com.privoza.delta.debug.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.accompanist.appcompattheme.AppCompatTheme

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.onCompletion

/**
 * Because remember has no keys, the onEnd passed on the first composition is captured; a different
 * lambda passed on recomposition is not used.
 */
@Composable
fun ZenveLiaScreen(hiddenDebugViewModel: HiddenDebugViewModel, onEnd: () -> Unit) {
    // remember keeps one flow across recompositions, so zenveLia() is called once and the
    // same flow is collected. onCompletion runs after the upstream finishes, emitting "Restarting"
    // as the last status before onEnd is invoked.
    val flow = remember {
        hiddenDebugViewModel.zenveLia().onCompletion {
            emit("Restarting")
            onEnd()
        }
    }
    ZenveLiaUI(zenveLiaFlow = flow)
}

@Composable
fun ZenveLiaUI(zenveLiaFlow: Flow<String>) {
    // collectAsState collects in a coroutine tied to this composition; the state holds "Starting"
    // until the first emission, and each later string replaces it.
    val state = zenveLiaFlow.collectAsState(initial = "Starting")

    LaunchedEffect(key1 = Unit) {
        zenveLiaFlow.onCompletion {

        }
    }

    // requiredHeight fixes the row at 100dp despite the earlier wrapContentHeight, and the 10dp
    // padding is applied inside that height.
    Row(
        modifier = Modifier
            .background(color = MaterialTheme.colors.surface)
            .fillMaxWidth()
            .wrapContentHeight()
            .requiredHeight(100.dp)
            .padding(10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // No progress value is passed, so the indicator spins indefinitely; fillMaxHeight then
        // wrapContentSize centres its default size within the row height.
        CircularProgressIndicator(
            modifier = Modifier
                .padding(horizontal = 10.dp, vertical = 20.dp)
                .fillMaxHeight()
                .wrapContentSize(),
            color = MaterialTheme.colors.onSurface
        )
        Column(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "Changing Environment"
            )
            // Shows the latest status with an ellipsis, e.g. "Starting..." before any emission and
            // "Restarting..." just before onEnd runs.
            Text(
                text = state.value + "...",
                fontSize = 14.sp
            )
        }
    }
}

@Preview
@Composable
fun ZenveLiaUIPreview() {
    AppCompatTheme {
        ZenveLiaUI(zenveLiaFlow = emptyFlow())
    }
}
