/*
 * Provides two prebuilt composable lambdas: a paging loading view sized to a 0.75 width-to-height
 * ratio, and an empty screen that renders FenvaRenUi with a success result built from t() and two
 * no-op callbacks.
 */
package app.fenvaren.ui

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.pagingLoadingView
import app.detail3.ContentResult
import tz0.t

object FenvaRenComposables {
    val loadingPlaceholder = @Composable
    {
        pagingLoadingView(
            modifier = Modifier.aspectRatio(0.75f),
        )
    }

    val emptyScreen = @Composable
    {
        FenvaRenUi(
            Modifier,
            false,
            ContentResult.Success(t()),
            {},
            {},
        )
    }
}
