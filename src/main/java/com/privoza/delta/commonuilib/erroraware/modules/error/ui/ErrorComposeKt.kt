/*
 * Shows a full-screen error panel built from an ErrorItem: a bold title, an annotated body and an
 * optional positive button. The overload that takes an ErrorItem wraps the content in AlphaTheme.
 * The overload that takes a Throwable asks ErrorComposeViewModel to resolve the error for a
 * screen, reads its errorState and draws the panel only when that state is Error, filling
 * placeholders with the optional mapper first. The view model's error is cleared when the button
 * is pressed and again when this composable leaves composition.
 */
package com.privoza.delta.commonuilib.erroraware.modules.error.ui

import alphatheme.AlphaTheme
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import basetheme.BaseTheme
import com.privoza.delta.commonuilib.R
import com.privoza.delta.commonuilib.extension.toAnnotatedString
import com.privoza.delta.configuration.models.ErrorItem
import com.privoza.delta.configuration.models.fillPlaceholders
import viewmodel.LocalViewModelFactory
import screen.ErrorScreen

/**
 * Fill drawn behind the whole error column, covering the full size of the panel.
 */
val watchListBackgroundColor = Color(0xFF1E1E1E)

@Composable
internal fun ErrorComposeContent(
    modifier: Modifier = Modifier,
    errorItem: ErrorItem,
    onButtonClick: () -> Unit
) {
    val uriHandler = LocalUriHandler.current
    // The remember is keyed on errorItem, so the annotated text is rebuilt whenever a different
    // errorItem is passed to this composable.
    val annotatedTitle = remember(errorItem) { errorItem.toAnnotatedString() }

    // The caller's modifier comes first, and the full-size fill and the dark background are
    // appended to it.
    Column(
        modifier = modifier.then(Modifier.fillMaxSize().background(watchListBackgroundColor)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null title becomes an empty string, so the text row is still laid out.
        Text(
            modifier = Modifier.fillMaxWidth().padding(start = 15.dp, end = 15.dp),
            text = errorItem.title ?: "", color = MaterialTheme.colors.onSurface,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp
        )
        // The body shows the cached annotated text, and its click callback hands the clicked
        // annotation's item to the platform URI handler to open.
        SpanComposeText(annotatedTitle, Modifier.padding(start = 20.dp, top = 10.dp, end = 20.dp).fillMaxWidth(),
            TextStyle(color = Color(0xFFBABABA),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                lineHeight = 15.sp)) {
            uriHandler.openUri(it.item)
        }

        // The button is drawn only when positiveButton is not null, and that string becomes its
        // label.
        errorItem.positiveButton?.let {
            Button( onClick = onButtonClick,
                modifier= Modifier.padding(top = 26.dp).clip(RoundedCornerShape(22.dp)).width(215.dp).height(44.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.White.copy(alpha = 0.25f)),) {

                // The match ignores case, so "Retry" and "RETRY" also put the refresh icon before
                // the label.
                if (it.equals("retry", true)) {
                    Image(painterResource(R.drawable.quantum_ic_refresh_white_24),
                        contentDescription = "Retry icon")
                }
                Text(text = it, color = MaterialTheme.colors.onSurface)
            }
        }
    }
}

@Composable
fun ErrorComposeLayout(
    modifier: Modifier = Modifier,
    errorItem: ErrorItem,
    onButtonClick: () -> Unit
)  {
    AlphaTheme {
        ErrorComposeContent(modifier, errorItem, onButtonClick)
    }
}

@Preview
@Composable
fun ErrorComposePreview() {
    BaseTheme {
    }
}


@Composable
fun ErrorComposeLayout(
    modifier: Modifier = Modifier,
    screen: ErrorScreen = ErrorScreen.Default,
    error: Throwable,
    errorMapper: ((String) -> String)? = null,
    vm: ErrorComposeViewModel = viewModel(factory = LocalViewModelFactory.current),
    onButtonClick: () -> Unit
) {
    // Keyed on error, so passing a different error starts resolution again, while recompositions
    // with the same error do not.
    LaunchedEffect(error) {
        vm.resolveError(error, screen)
    }

    // Keyed on Unit, so this is set up once per entry into composition, and the error is cleared
    // when the composable is removed.
    DisposableEffect(Unit) {
        onDispose {
            vm.clearError()
        }
    }

    when (val state = vm.errorState.value) {
        is ErrorComposeViewModel.State.Error -> {
            // The button wrapper clears the view model's error first and then runs the caller's
            // callback.
            ErrorComposeLayout(
                modifier = modifier,
                state.error.fillPlaceholders(errorMapper),
                onButtonClick = {
                    vm.clearError()
                    onButtonClick()
                }
            )
        }

        // With no resolved error, nothing is drawn.
        ErrorComposeViewModel.State.None -> {
            // Do nothing
        }
    }
}
