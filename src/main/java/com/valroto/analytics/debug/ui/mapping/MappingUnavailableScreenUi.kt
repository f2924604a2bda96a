/*
 * Shows the details of a mapping request that could not be served: a scaffold with a titled top
 * bar over a scrolling column listing the mapping name, request type, request description and the
 * rendered exception from a MappingUnavailableData. NationTheme wraps content in MaterialTheme
 * with the dark palette defined at the end, whose onSurface colour the value texts use.
 */
package com.valroto.analytics.debug.ui.mapping

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.darkColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valroto.analytics.debug.domain.MappingUnavailableData
import exceptions.render

@Composable
internal fun MappingUnavailableScreenUi(
    modifier: Modifier = Modifier,
    data: MappingUnavailableData,
) {
    // One gap value is reused between every labelled section so the spacing stays uniform.
    val gapPadding = 10.dp

    Scaffold(
        modifier = modifier,
        topBar = { TopAppBar(title = { Text(text = "Mapping unavailable") }) }
    ) {
        // Modifier order matters: the gradient is drawn before padding(it), so it fills the whole
        // body while padding(it) keeps content clear of the top bar, and the last 10dp padding
        // sits inside the scroll so it moves with the content. Starting at infinite x, zero y and
        // ending at zero x, infinite y runs the gradient diagonally from the top-right corner,
        // dark grey, to the bottom-left, black.
        Column(
            modifier = Modifier
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(
                            Color(0xFF303030),
                            Color.Black
                        ),
                        start = Offset(Float.POSITIVE_INFINITY, 0f),
                        end = Offset(0f, Float.POSITIVE_INFINITY)
                    )
                )
                .padding(it)
                .fillMaxSize()
                .verticalScroll(state = rememberScrollState())
                .padding(10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Label and value share a row; the value takes the current theme's onSurface colour,
            // which is white under NationTheme.
            Row {
                Text(text = "Mapping Name: ")
                Text(text = data.mappingName, color = MaterialTheme.colors.onSurface)
            }
            Spacer(Modifier.height(gapPadding))

            Row {
                Text(text = "Request Type: ")
                Text(text = data.type, color = MaterialTheme.colors.onSurface)
            }
            Spacer(Modifier.height(gapPadding))

            // Label and description are stacked rather than in a row, so a long description wraps
            // below its label.
            Text(text = "Description: ")
            Text(
                text = data.requestData
            )
            Spacer(Modifier.height(gapPadding))

            Text(text = "exception: ")
            // Rendered exception text of the failed mapping request
            Text(
                text = data.exception.render(), modifier = Modifier.padding(10.dp),
                fontSize = 10.sp
            )
        }
    }
}

@Preview
@Composable
internal fun MappingUnavailableScreenUiPreview() {
    NationTheme {
    }
}

/**
 * Applies the given palette, by default the dark one below, to everything in content.
 */
@Composable
fun NationTheme(
    colors: Colors = darkColors,
    content: @Composable () -> Unit,
) {
    MaterialTheme(colors = colors, content = content)

}

/**
 * The call resolves to Material's darkColors builder; the bare darkColors default in NationTheme
 * refers to this value. Black background and surface with white on-colours keep text readable on
 * the dark gradient.
 */
val darkColors = darkColors(
    primary = Color.Black,
    primaryVariant = Color.Blue,
    secondary = Color.Green,
    secondaryVariant = Color.Green,

    background = Color.Black,
    surface = Color.Black,
    error = Color.Red,

    onPrimary = Color.White,
    onSecondary = Color.Black,
    onBackground = Color.White,
    onSurface = Color.White,
    onError = Color.Black,
)
