/*
 * Shows a paging load state as a RecyclerView item by hosting Compose content in the holder's
 * ComposeView. Each bind call replaces that content inside a fixed 100dp box: loading shows a
 * progress bar and an error shows a Retry button that calls the constructor's callback.
 */
package home.pagination.load

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import app.theme.NationTheme
import ui.components.GradientProgressBar

class LoadStateViewHolder(
    context: Context,
    val composeView: ComposeView = ComposeView(context),
    private val refryCallback: () -> Unit
) : RecyclerView.ViewHolder(
    composeView
) {

    init {
        // The composition is disposed when the view tree's lifecycle is destroyed, not when
        // RecyclerView detaches the view, so it survives detach and reattach.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
    }

    fun bind(loadState: LoadState) {
        // Setting content again replaces whatever an earlier bind drew.
        composeView.setContent {
            NationTheme.applyNationTheme {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(height = 100.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Any other state, such as NotLoading, leaves the 100dp box empty, so the row
                    // keeps its height.
                    when (loadState) {
                        is LoadState.Loading -> GradientProgressBar(colors = progressBarColors)
                        is LoadState.Error -> {
                            Button(
                                onClick = { refryCallback() },
                            ) {
                                Text("Retry")
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }
}
