/*
 * Maps the load states of one set of paging items onto animated slots that show or hide caller
 * content. runAction and runDialog follow the append state, showing content while more pages load
 * or after that load fails, while runNavigation and loadingIndicator follow the refresh state.
 * Each slot scales and fades, and reads the load state on every recomposition, so no extra state
 * is kept here. runNavigation also logs the refresh error and hands it to its content.
 */
package app.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import logging.Logger

class FoxPagingStateImpl(private val pagingItems: LazyPagingItems<*>) :
	ComposeActions {

	@Composable
	override fun runAction(
		content: @Composable
			() -> Unit
	) {
		AnimatedVisibility(
			visible = pagingItems.loadState.append is
					LoadState.Loading,
			enter = scaleIn()
				+ fadeIn(),
			exit = scaleOut()
				+ fadeOut(),
		) {
			content()
		}
	}

	@Composable
	override fun runNavigation(
		content: @Composable
			(LoadState) -> Unit
	) {
		val state = pagingItems.loadState.refresh
		AnimatedVisibility(
			visible = state is
					LoadState.Error,
			enter = scaleIn()
				+ fadeIn(),
			exit = scaleOut()
				+ fadeOut(),
		) {
			// During the exit animation this lambda still runs after the refresh state has left
			// Error, so this check keeps content from getting a non-error state.
			if (state is LoadState.Error) {
				// Logs the error once when the error content enters the composition
				DisposableEffect(state) {
					val error = (state as LoadState.Error).error
					Logger.logError(
						error,
						this.javaClass.simpleName + " Pagination Error Composable with error as " + error.message
					)
					onDispose {}
				}
				content(state)
			}
		}
	}

	@Composable
	override fun runDialog(
		content: @Composable
			() -> Unit
	) {
		AnimatedVisibility(
			visible = pagingItems.loadState.append is
					LoadState.Error,
			enter = scaleIn()
				+ fadeIn(),
			exit = scaleOut()
				+ fadeOut(),
		) {
			content()
		}
	}

	@Composable
	override fun runConditional(
		condition: Boolean,
		content: @Composable
			() -> Unit
	) {
		// When true, content animates with the refresh load; when false, it appears and disappears
		// at once while refresh is loading.
		if (condition)
			loadingIndicator(content)
		else if (!condition)
			if (pagingItems.loadState.refresh is LoadState.Loading)
				content()
	}


	@Composable
	fun loadingIndicator(content: @Composable () -> Unit) {
		AnimatedVisibility(
			visible = pagingItems.loadState.refresh is
					LoadState.Loading,
			enter = scaleIn()
				+ fadeIn(),
			exit = scaleOut()
				+ fadeOut(),
		) {
			content()
		}
	}
}
