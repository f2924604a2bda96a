/*
 * Holds two reusable composable lambdas that draw the paging loading view: one sized to the
 * content aspect ratio, the other filling its space with the loader centered.
 */
package search.viewmodel

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.compose.pagingLoadingView
import ui.dimens.contentAspectRatio
import ui.dimens.loadingViewSize

internal object ComposableSingletons {
    val lambda1: @Composable () -> Unit = {
        pagingLoadingView(modifier = Modifier.aspectRatio(contentAspectRatio))
    }
    val lambda2: @Composable () -> Unit = {
        pagingLoadingView(loadingViewSize, Modifier.fillMaxSize(), Alignment.Center)
    }
}
