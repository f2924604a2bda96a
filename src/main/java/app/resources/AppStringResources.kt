package app.resources

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.res.stringResource

/**
 * The app's string resource with the given id, read in a composable.
 */
@Composable
@ReadOnlyComposable
fun appStringResource(@StringRes id: Int): String = stringResource(id)
