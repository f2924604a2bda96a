/*
 * Shows a stateless rounded search field: the caller owns the text and gets every edit, including
 * clears. The border is drawn by modifiers, so the field's own outline colors are transparent.
 */
package app.search.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Nothing is kept here, so the caller must feed values from onValueChanged back into searchText or
 * typing shows no change.
 */
@Composable
fun SearchBox(
    searchText: String,
    onValueChanged: (String) -> Unit
) {
    // Background, border and clip share one shape so their corners line up.
    val shape = RoundedCornerShape(10.dp)

    OutlinedTextField(
        value = searchText,
        onValueChange = { onValueChanged(it) },
        modifier = Modifier
            .fillMaxWidth()
            .padding(10.dp)
            .background(MaterialTheme.colors.surface, shape)
            .border(
                width = 1.dp,
                color = MaterialTheme.colors.onSurface,
                shape = shape
            ).clip(shape),
        placeholder = SearchUiComposables.searchLabelContent,
        trailingIcon = {
            if (searchText.isNotEmpty()) {
                // Shown only while text is non-empty; pressing it sends an empty string through
                // the same callback as typing.
                IconButton(
                    {
                        onValueChanged("")
                    },
                    content = SearchUiComposables.clearIconContent
                )
            }
        },
        // The field's own outline is hidden; the border comes from the modifier above.
        colors = TextFieldDefaults.outlinedTextFieldColors(
            cursorColor = MaterialTheme.colors.onSurface,
            focusedBorderColor = Color.Transparent,
            unfocusedBorderColor = Color.Transparent,
            disabledBorderColor = Color.Transparent
        )
    )
}
