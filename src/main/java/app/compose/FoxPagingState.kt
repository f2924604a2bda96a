/*
 * Builds a FoxPagingStateImpl for the paging items and keeps it across recompositions until those
 * items change.
 */
package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.paging.compose.LazyPagingItems

@Composable
fun rememberFoxPagingState(
	lazyPagingItems:
	LazyPagingItems<*>
): ComposeActions = remember(lazyPagingItems) {
	FoxPagingStateImpl(
		lazyPagingItems
	)
}
