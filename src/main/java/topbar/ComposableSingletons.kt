/*
 * Keeps two composable lambdas as fields of one object, so each is built once when the object
 * initializes and the same instance is reused on every call. One fills the available width with a
 * top bar preview, and the other draws a close icon tinted by the current theme.
 */
package topbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.strings.R

object ComposableSingletons {
    /**
     * Stored as a value rather than a function, so callers pass this exact lambda wherever a
     * composable slot is expected.
     */
    val topBarContentLambda: @Composable () -> Unit =
        @Composable {
            // The fixed 80.dp height bounds TopBarContent, whose click and close callbacks
            // do nothing here.
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(80.dp),
            ) {
                TopBarContent(
                    modifier = Modifier,
                    onClick = {},
                    onCloseClick = {},
                )
            }
        }

    val closeIconLambda: @Composable () -> Unit =
        @Composable {
            // The tint comes from MaterialTheme at composition time, so the icon follows whichever
            // theme wraps the caller.
            Icon(
                painter = painterResource(id = R.drawable.ic_close_white),
                contentDescription = "Close",
                modifier = Modifier.wrapContentSize(),
                tint = MaterialTheme.colors.onPrimary,
            )
        }
}
