/*
 * Holds composable lambdas that render MvpdSelectionScreen in fixed states: a loaded list, a
 * loading state and an error. There is also a standalone white back icon. Every screen lambda
 * passes no-op click callbacks, so taps in these renders change nothing. Loaded lists are filled
 * with identical providers that all share one logo URL.
 */
package app.zenralix.auth

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import auth.mvpd.MvpdSelectionUiState
import auth.mvpd.RequiredUiMvpdProvider

internal object MvpdSelectionLambdas {

    /**
     * White tint is set explicitly rather than inherited from the surrounding content colour. The
     * description gives screen readers a label.
     */
    val backIconContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = "Back",
            tint = Color.White
        )
    }

    /**
     * MutableList calls its initializer once per index, giving 20 separate but equal provider
     * objects.
     */
    val loadedListContent: @Composable () -> Unit = {
        MvpdSelectionScreen(
            modifier = Modifier,
            uiState = MvpdSelectionUiState.Loaded(MutableList(20) { RequiredUiMvpdProvider(url = "https://assets.example/images/mvpds/provider_logo_white.png") }),
            onProviderClick = {},
            onBackClick = {},
            onRetryClick = {}
        )
    }

    /**
     * This list holds 6 entries, fewer than the 20 above.
     */
    val longListContent: @Composable () -> Unit = {
        MvpdSelectionScreen(
            modifier = Modifier,
            uiState = MvpdSelectionUiState.Loaded(MutableList(6) { RequiredUiMvpdProvider(url = "https://assets.example/images/mvpds/provider_logo_white.png") }),
            onProviderClick = {},
            onBackClick = {},
            onRetryClick = {}
        )
    }

    /**
     * Loading carries no data, so only the screen's loading branch is exercised.
     */
    val loadingStateContent: @Composable () -> Unit = {
        MvpdSelectionScreen(
            modifier = Modifier,
            uiState = MvpdSelectionUiState.Loading,
            onProviderClick = {},
            onBackClick = {},
            onRetryClick = {}
        )
    }

    /**
     * The exception has no message or cause, so any error text drawn from it is empty.
     */
    val errorWithExceptionContent: @Composable () -> Unit = {
        MvpdSelectionScreen(
            modifier = Modifier,
            uiState = MvpdSelectionUiState.Error(Exception()),
            onProviderClick = {},
            onBackClick = {},
            onRetryClick = {}
        )
    }
}
