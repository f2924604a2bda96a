/*
 * Wraps Coil's AsyncImage so callers pass raw data and display options, and the composable builds
 * the ImageRequest itself from the current Compose context.
 */
package com.privoza.delta.ui.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext

import coil.compose.AsyncImage
import coil.request.ImageRequest

/**
 * If the caller omits fallback, it takes the error painter, so both cases show the same image.
 */
@Composable
@Suppress("LongParameterList")
internal fun FoxAsyncImage(
    modifier: Modifier = Modifier,
    placeholder: Painter? = null,
    error: Painter? = null,
    fallback: Painter? = error,
    contentDescription: String?,
    data: Any,
    contentScale: ContentScale = ContentScale.Fit,
    crossFade: Boolean = false,
) {
    // A fresh ImageRequest is built on every recomposition from LocalContext; crossfade stays off
    // unless crossFade is true.
    AsyncImage(
        model = ImageRequest.Builder(context = LocalContext.current)
            .crossfade(enable = crossFade)
            .data(data)
            .build(),
        contentDescription = contentDescription,
        contentScale = contentScale,
        placeholder = placeholder,
        error = error,
        fallback = fallback,
        modifier = modifier,
    )
}
