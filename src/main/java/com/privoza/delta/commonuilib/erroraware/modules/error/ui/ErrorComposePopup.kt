/*
 * Shows an error as a dialog whose content comes from a view model. An effect hands each new error
 * to the model to resolve for the screen. While the model's state is Error, the popup builds the
 * dialog with optional label overrides, and the model's error is cleared when the popup leaves
 * composition. Every button and dismiss callback clears the model's error before calling the
 * caller's handler. ErrorAwareDialogScreen only draws the resolved item and reports clicks back.
 */
package com.privoza.delta.commonuilib.erroraware.modules.error.ui

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import com.privoza.delta.commonuilib.extension.toAnnotatedString
import com.privoza.delta.configuration.models.ErrorItem
import com.privoza.delta.configuration.models.fillPlaceholders
import screen.ErrorScreen
import viewmodel.LocalViewModelFactory

/**
 * Opaque white in ARGB form, used as the dialog background.
 */
private val dialogBackgroundColor = Color(0xFFFFFFFF)

@Composable
fun ErrorComposePopup(
    screen: ErrorScreen = ErrorScreen.Default,
    error: Throwable?,
    dismissible: Boolean = true,
    model: ErrorComposeViewModel = viewModel(factory = LocalViewModelFactory.current),
    onShowError: ((Throwable) -> Unit)? = null,
    // Optional mapping used when filling the placeholders of the error texts
    errorMapper: ((String) -> String)? = null,
    positiveButton: String? = null,
    negativeButton: String? = null,
    onPositiveClick: (() -> Unit)? = null,
    onNegativeClick: (() -> Unit)? = null,
    onDismissed: (() -> Unit)? = null
) {
    // Keyed on the error, so this runs again only when a different error is passed, not on every
    // recomposition. A null error still goes to resolveError, but onShowError is skipped.
    LaunchedEffect(error) {
        error?.let { onShowError?.invoke(it) }
        model.resolveError(error, screen)
    }

    // The Unit key makes this run once per entry into composition, so the model's error is cleared
    // when the popup is removed.
    DisposableEffect(Unit) {
        onDispose {
            model.clearError()
        }
    }

    val uriHandler = LocalUriHandler.current

    when (val state = model.errorState.value) {
        is ErrorComposeViewModel.State.Error -> {
             // Override button labels if provided as parameters
            val error =
                if (positiveButton != null || negativeButton != null) {
                    // Both labels are replaced together, so passing only one nulls the other. For
                    // example, positiveButton "OK" with negativeButton null yields no dismiss
                    // button, because buttons below are drawn only for non-null labels.
                    state.error.copy(positiveButton = positiveButton, negativeButton = negativeButton)
                } else
                    state.error

            // Remembered callbacks that clear the error before notifying the caller
            val onPositiveClickAction = remember<() -> Unit>(model, onPositiveClick) {
                {
                    model.clearError()
                    onPositiveClick?.invoke()
                }
            }

            // Keyed on the model and the handler, so the same lambda is kept across recompositions
            // until either of them changes.
            val onNegativeClickAction = remember<() -> Unit>(model, onNegativeClick) {
                {
                    model.clearError()
                    onNegativeClick?.invoke()
                }
            }

            val onDismissedAction = remember<() -> Unit>(model, onDismissed) {
                {
                    model.clearError()
                    onDismissed?.invoke()
                }
            }

            // Placeholders are filled after any label override, and errorMapper may be null. A
            // link tap opens the range's item as a URI through the platform handler.
            ErrorAwareDialogScreen(
                onPositiveClick = onPositiveClickAction,
                onNegativeClick = onNegativeClickAction,
                onDismissRequest = onDismissedAction,
                error = error.fillPlaceholders(errorMapper),
                dismissible = dismissible,
                onLinkClick = { uriHandler.openUri(it.item) },
            )
        }
        // No error state means nothing is drawn.
        ErrorComposeViewModel.State.None -> {}
    }
}

/**
 * Draws an already resolved ErrorItem and holds no state of its own; every action goes through the
 * given callbacks.
 */
@Composable
fun ErrorAwareDialogScreen(
    onPositiveClick: () -> Unit,
    onNegativeClick: () -> Unit,
    onDismissRequest: () -> Unit,
    error: ErrorItem,
    dismissible: Boolean,
    onLinkClick: (AnnotatedString.Range<String>) -> Unit
) {
    // When dismissible is false, neither back press nor an outside tap closes the dialog.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnBackPress = dismissible,
            dismissOnClickOutside = dismissible
        ),
        backgroundColor = dialogBackgroundColor,
        title = {
            Text(
                text = error.title ?: "",
                color = Color.Black,
                fontStyle = FontStyle.Italic
            )
        },
        text = {
            val annotatedString = remember(error) { error.toAnnotatedString() }
            SpanComposeText(
                annotatedString,
                onClick = { onLinkClick(it) }
            )
        },
        confirmButton = {
            error.positiveButton?.let { positive ->
                TextButton(onClick = onPositiveClick) {
                    // The confirm button appears only when positiveButton is non-null, and a null
                    // title is drawn as an empty string.
                    Text(text = positive, color = Color.Black)
                }
            }
        },
        dismissButton = {
            error.negativeButton?.let { negative ->
                TextButton(onClick = onNegativeClick) {
                    // The dismiss button appears only when negativeButton is non-null.
                    Text(text = negative, color = Color.Black)
                }
            }
        }
    )
}
