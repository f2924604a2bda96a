/*
 * Keeps two shared composable lambdas that draw the pagination loading and error placeholders,
 * both sized by the same image aspect ratio.
 */
package com.privoza.delta.explore.ui.search.content

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.privoza.delta.explore.ui.components.PaginationErrorView
import com.privoza.delta.explore.ui.components.PaginationLoadingView
import com.privoza.delta.explore.ui.components.theme.imageAspectRatio

object `ComposableSingletons$SearchResultContentUIKt` {

    /**
     * The loading placeholder's height follows its width through imageAspectRatio.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        PaginationLoadingView(Modifier.aspectRatio(imageAspectRatio))
    }

    /**
     * The error placeholder uses the same aspect-ratio modifier, so it takes the same space as the
     * loading placeholder.
     */
    internal val `lambda-2`: @Composable () -> Unit = {
        PaginationErrorView(Modifier.aspectRatio(imageAspectRatio))
    }
}
