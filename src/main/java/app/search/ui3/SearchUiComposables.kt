/*
 * Holds the placeholder text and the clear icon that SearchBox passes to its text field as
 * composable lambdas.
 */
package app.search.ui3

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.res.DrawableIds

class SearchUiComposables {
    companion object {
        val searchLabelContent: @Composable () -> Unit = { Text("Search") }

        /**
         * The contentDescription gives accessibility services a label for the clear button.
         */
        val clearIconContent: @Composable () -> Unit = {
            Icon(
                    painter = painterResource(id = DrawableIds.ic_baseline_clear_24),
                    contentDescription = "Clear Search"
            )
        }
    }
}
