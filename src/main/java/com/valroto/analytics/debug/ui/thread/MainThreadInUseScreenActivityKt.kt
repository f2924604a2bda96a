/*
 * Draws a read-only report of an exception: a fixed top bar, then a dark gradient panel that
 * scrolls vertically and shows the message title followed by the full stack trace. All data
 * arrives through parameters; the only remembered state is the scroll position. The JVM name lets
 * Java callers reach these functions through the `MainThreadInUseScreenActivityKt` class.
 */
@file:JvmName("MainThreadInUseScreenActivityKt")

package com.valroto.analytics.debug.ui.thread

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The caller's modifier goes to the `Scaffold` only; the inner layout builds its own modifier
 * chain.
 */
@Composable
fun MainThreadInUseScreen(
    modifier: Modifier = Modifier,
    title: String,
    exception: Exception
) {
    // In the content lambda, the gradient's infinite offsets resolve to the drawn area, so it runs
    // from top-right to bottom-left at any size. The background is set before the `Scaffold`
    // padding, so it also fills the top-bar inset. `verticalScroll` is set before the 10dp
    // padding, so that margin scrolls along with the text.
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = {
                    Text(text = "Main thread is in use")
                }
            )
        },
        content = { padding ->
            val gradient = Brush.linearGradient(
                colors = listOf(Color(0xFF303030), Color.Black),
                start = Offset(Float.POSITIVE_INFINITY, 0.0f),
                end = Offset(0.0f, Float.POSITIVE_INFINITY)
            )


            Column(
                modifier = Modifier
                    .background(gradient)
                    .padding(padding)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(10.dp),
            ) {
                // Groups the message row and stack trace so they stack top to bottom inside the
                // scrolling column.
                Column(
                    modifier = Modifier
                        .fillMaxSize(),
                ) {

                    // Keeps the fixed label and the caller's title on one line, with the title in
                    // the theme's primary color.
                    Row {
                        Text(text = "message: ")
                        Text(
                            text = title,
                            color = MaterialTheme.colors.primary
                        )
                    }

                    // `stackTraceToString` includes the exception type, message, frames and any
                    // causes. The 10sp font lets long frame lines wrap less, because the text does
                    // not scroll sideways.
                    Text(
                        text = exception.stackTraceToString(),
                        modifier = Modifier.padding(10.dp),
                        fontSize = 10.sp
                    )
                }
            }

        }
    )


}
