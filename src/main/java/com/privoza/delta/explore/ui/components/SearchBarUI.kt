/*
 * Renders a search text field whose text is owned by the caller: it shows `searchText` and reports
 * every edit, including clearing, through `onValueChanged`. The trailing slot depends on state: a
 * progress bar while `isLoading` is true, otherwise a clear button when there is text, otherwise
 * nothing. The keyboard's Done action and the clear button both use the focus manager read during
 * composition. The private helpers supply the placeholder, the leading search icon and the clear
 * icon.
 */
package com.privoza.delta.explore.ui.components

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.privoza.delta.dcgdelta.R

import ui.components.GradientProgressBar

/**
 * ARGB literal: white with alpha 0x1A (26 of 255, about 10%).
 */
private val searchBarBackgroundColor = Color(0x1AFFFFFF)

@Composable
fun SearchBarUI(
    modifier: Modifier = Modifier,
    searchText: String,
    isLoading: Boolean,
    onValueChanged: (String) -> Unit
) {
    val focusManager = LocalFocusManager.current
    // The soft keyboard is considered open while the IME inset has a non-zero height
    val isKeyboardOpen = WindowInsets.ime.getBottom(LocalDensity.current) > 0
    val mTextStyle = TextStyle.Default.copy(
        color = Color.White,
        fontSize = 17.sp
    )
    val keyboardOptions = KeyboardOptions(
        imeAction = ImeAction.Done
    )
    // Done only clears focus; it does not change the text.
    val keyboardActions = KeyboardActions(
        onDone = {
            focusManager.clearFocus()
        }
    )


    // Controlled field: if the caller does not feed the new value back as `searchText`, typing has
    // no visible effect.
    TextField(
        modifier = modifier
            .then(Modifier.clip(shape = RoundedCornerShape(5.dp)))
            .semantics {
                contentDescription = "Search Bar"
            },
        value = searchText,
        onValueChange = { onValueChanged(it) },
        placeholder = {
            searchBarPlaceholder()
        },
        leadingIcon = {
            searchBarLeadingIcon()
        },
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        trailingIcon = {
            when {
                // Loading is checked first, so with text "abc" and `isLoading` true the progress
                // bar replaces the clear button.
                isLoading -> {
                    GradientProgressBar(
                        color = searchBarBackgroundColor
                    )
                }

                // With no text and no loading, neither branch matches and the trailing slot stays
                // empty.
                searchText.isNotEmpty() -> {
                    IconButton(
                        onClick = {
                            if (!isKeyboardOpen) focusManager.clearFocus()
                            onValueChanged("")
                        }
                    ) {
                        clearIcon()
                    }
                }
            }
        },
        textStyle = mTextStyle,
        colors = TextFieldDefaults.textFieldColors(
            focusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            cursorColor = MaterialTheme.colors.primary
        )
    )
}

@Composable
private fun searchBarPlaceholder() {
    Text(
        "Search",
        color = MaterialTheme.colors.onSurface.copy(alpha = 0.3f),
        fontSize = 17.sp
    )
}

@Composable
private fun searchBarLeadingIcon() {
    Icon(
        painterResource(R.drawable.ic_action_search),
        "Search Icon",
        Modifier.size(20.dp),
        MaterialTheme.colors.onSurface
    )
}

@Composable
private fun clearIcon() {
    Icon(
        painterResource(R.drawable.ic_baseline_clear_24), "Clear Search", tint = MaterialTheme.colors.onSurface
    )
}
