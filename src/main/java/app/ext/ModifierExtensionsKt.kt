package app.ext

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * Groups the values of a flow into lists of a given [size].
 *
 * Note that "rolling window" aka "windowed" operation is not supported.
 *
 * Sample usage: If there is a flow `(1, 2, 3, 4, 5)`, then `chunked(2)` will produce a flow
 * of `((1, 2), (3, 4))`; an incomplete trailing chunk is not emitted.
 */
@Suppress("EXPERIMENTAL_API_USAGE")
internal fun <T> Flow<T>.chunked(size: Int): Flow<List<T>> = flow {
    var count = 0
    val chunk = mutableListOf<T>()

    // The counter and buffer reset together, so each click belongs to exactly one chunk and chunks
    // never overlap.
    collect {
        count++
        chunk.add(it)
        if (count == size) {
            count = 0
            // The snapshot is taken before clearing, so the emitted list keeps its contents while
            // the buffer is reused.
            val list = chunk.toList()
            chunk.clear()

            emit(list)
        }
    }
}

internal fun Modifier.countClickable(
    count: Int = 5,
    windowMillis: Int = 3_000,
    onClick: () -> Unit
): Modifier = composed {
    val timestamps = remember { MutableSharedFlow<CollectionItemModel>() }
    val scope = rememberCoroutineScope()

    // Keyed on Unit, so a later change of count or windowMillis does not restart collection.
    LaunchedEffect(Unit) {
        timestamps.chunked(count)
            .filter { timestamps ->
                val lastClickAt = timestamps.last().timestamp
                val firstClickAt = timestamps.first().timestamp
                // Only the span of one chunk is checked: with count 5 and a 3000 ms window, clicks
                // at 0, 500, 1000, 1500 and 2900 fire, but a fast burst split across two chunks
                // never does.
                lastClickAt - firstClickAt < windowMillis
            }
            .collectLatest {
                onClick()
            }
    }

    noRippleClickable {
        // Emission suspends until the collector takes the value, so it runs in a coroutine instead
        // of the click callback.
        scope.launch {
            timestamps.emit(CollectionItemModel(System.currentTimeMillis()))
        }
    }
}

internal fun Modifier.noRippleClickable(
    onClick: () -> Unit
): Modifier = composed {
    val interactionSource = remember { MutableInteractionSource() }

    clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = { onClick() }
    )
}
