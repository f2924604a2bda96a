/*
 * Draws a full-width row with an edit toggle button and, only while edit mode is on, a second
 * button that selects or deselects everything. The caller owns editMode and allSelected. This
 * composable only asks for changes through the callbacks and passes each clicked button's visible
 * label to trackButtonClick.
 */
package app.editmode

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.fillMaxWidth
import resources.stringResource
import app.resources11.StringIds

@Composable
internal fun SelectionRowUi(
    modifier: Modifier = Modifier,
    editMode: Boolean,
    allSelected: Boolean,
    enableEditMode: (Boolean) -> Unit,
    trackButtonClick: (String) -> Unit,
    selectAllClick: () -> Unit,
    deSelectAllClick: () -> Unit,
) {
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.n,
    ) {
        // The label is resolved before the button so the click handler tracks the same text the
        // user saw. For example, with editMode true, a tap passes false to enableEditMode and
        // tracks the cancel label.
        val editString = stringResource(if (editMode) StringIds.watchlist_cancel_text else StringIds.watchlist_edit_text)
        TextButton(
            onClick = {
                enableEditMode(!editMode)
                trackButtonClick(editString)
            },
            modifier = Modifier.align(Alignment.f),
        ) {
            // animateContentSize smooths the size change when the label swaps between the edit and
            // cancel strings.
            Text(
                text = editString,
                modifier = Modifier.animateContentSize(),
                color = MaterialTheme.colors.i,
                fontSize = 14.sp,
                fontWeight = FontWeight.d,
                lineHeight = 18.sp,
            )
        }
        // Because this button is composed only in edit mode, the select and deselect callbacks
        // cannot fire outside it.
        if (editMode) {
            val selectOrDeselectAll =
                stringResource(
                    if (allSelected) StringIds.watchlist_deselect_all_text else StringIds.watchlist_select_all_text,
                )
            // The click branches on allSelected. When it is true, deSelectAllClick runs and the
            // deselect label is tracked, matching the text shown.
            TextButton(
                onClick = {
                    if (allSelected) deSelectAllClick() else selectAllClick()

                    trackButtonClick(selectOrDeselectAll)
                },
                modifier =
                    Modifier
                        .align(Alignment.h)
                        .padding(end = 20.dp),
            ) {
                Text(
                    text = selectOrDeselectAll,
                    modifier = Modifier.animateContentSize(),
                    color = MaterialTheme.colors.i,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.d,
                    lineHeight = 18.sp,
                )
            }
        }
    }
}
