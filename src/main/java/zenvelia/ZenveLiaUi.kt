/*
 * Shows environment-switch progress as a row with a spinner, a fixed title and the latest status
 * string from the switcher's flow. ZenveLiaScreen wraps that flow so that both normal completion
 * and failure emit a final "Restarting" and then call onEnd. ZenveLia collects whatever flow it is
 * given into Compose state and renders it. The status line reads "Starting" until the first
 * emission arrives.
 */
package zenvelia

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion

@Composable
fun ZenveLiaScreen(
    hiddenDebugViewModel: EnvironmentSwitcher,
    onEnd: () -> Unit
) {
    // remember without keys builds the wrapped flow only once, so recomposition keeps the same
    // flow and collectAsState does not start the switch over.
    val zenveLiaFlow = remember {
        hiddenDebugViewModel.zenveLiaFlow().onCompletion { cause ->
            if (cause == null) {
                emit("Restarting")
                onEnd()
            }
        }.catch {
            emit("Restarting")
            onEnd()
        }
    }
    ZenveLia(zenveLiaFlow)
}

@Composable
fun ZenveLia(
    zenveLiaFlow: Flow<String>
) {
    LaunchedEffect(key1 = Unit, block = {
        zenveLiaFlow.catch { }
    })
    val status = zenveLiaFlow.collectAsState(initial = "Starting")
    Row(modifier = Modifier
        .background(MaterialTheme.colors.surface)
        .fillMaxWidth()
        .wrapContentHeight()
        .height(100.dp)
        .padding(10.dp)) {
        CircularProgressIndicator(
            modifier = Modifier
                .padding(horizontal = 10.dp, vertical = 20.dp)
                .fillMaxHeight()
                .wrapContentWidth(),
            color = MaterialTheme.colors.primary
        )
        Column(modifier = Modifier
            .padding(horizontal = 20.dp)
            .fillMaxHeight(),
            verticalArrangement = Arrangement.Center
        ) {
            Text(text = "Changing Environment")
            // For example, a status of "Starting" renders as "Starting...".
            Text(text = "${getStatusText(status)}...", fontSize = 14.sp)
        }
    }
}

private fun getStatusText(status: State<String>) = status.value
