/*
 * Holds fixed composable lambdas that render WelcomeScreen with canned copy and plan data for
 * previews. The variants differ only in window size source and in the sign-in and welcome states
 * they pass: plan offers with a Success sign-in state, a Dismissed sign-in state with welcome
 * content, and an Idle welcome state. footerComposable and trailingComposable hand the
 * window-size-taking variants to Preview rather than calling them directly. Every variant stubs
 * email, password, focus, update and clear-error with constants or no-ops, so input on these
 * screens changes no state.
 */
package welcome

import adaptive.compactCache
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.emptyFlow
import preview.Preview
import resources.Drawables
import subscription.WelcomeScreenData
import welcome.screen.SignInUiState
import welcome.screen.WelcomeUiState
import window.WindowSize

object WelcomeScreenSingletons {
    val logoComposable: @Composable () -> Unit = {
        Image(
            painter = painterResource(Drawables.ic_nation_logo),
            modifier = Modifier.padding(bottom = 18.dp),
            contentDescription = "Acme Streaming Logo"
        )
    }

    /**
     * The lambda reads plansSheetComposable only when invoked, so referencing a property declared
     * further down is harmless unless this runs during the object's own initialization.
     */
    val footerComposable: @Composable () -> Unit = {
        Preview(plansSheetComposable)
    }

    /**
     * Success carries a headline, two plan entries built by previewPlan with their button and
     * savings text, and a true flag; createAssetData supplies the welcome content.
     */
    val plansSheetComposable: @Composable (WindowSize) -> Unit = { windowSize ->
        WelcomeScreen(
            modifier = Modifier.fillMaxWidth().background(Color.Black),
            windowSize = windowSize,
            signInUiState = SignInUiState.Success(WelcomeScreenData(
                "Plans start at $5.99/month. Cancel anytime.",
                previewPlan(buttonText = "Sign up for $64.99/years", savingsText = "One month\u2019s savings"),
                previewPlan(buttonText = "Sign up for $5.99/month", savingsText = "One week\u2019s savings")), true),
            welcomeUiState = WelcomeUiState.Success("Shows, documentaries and movies that celebrate America", createAssetData()),
            bottomSheetState = { false },
            email = { "" },
            password = { emptyFlow() },
            focusChange = { },
            update = { },
            clearError = { _, _, _ -> }
        )
    }

    val trailingComposable: @Composable () -> Unit = {
        Preview(exclusiveContentComposable)
    }

    /**
     * Same layout as plansSheetComposable, but with the sign-in state Dismissed and a different
     * welcome headline, so no plan data is given.
     */
    val exclusiveContentComposable: @Composable (WindowSize) -> Unit = { windowSize ->
        WelcomeScreen(
            modifier = Modifier.fillMaxWidth()
                .background(Color.Black),
            windowSize = windowSize,
            signInUiState = SignInUiState.Dismissed,
            welcomeUiState = WelcomeUiState.Success("Exclusive content you can take anywhere.",
                createAssetData()),
            bottomSheetState = { false },
            email = { "" },
            password = { emptyFlow() },
            focusChange = { },
            update = { },
            clearError = { _, _, _ -> })
    }

    /**
     * Takes its window size from compactCache.current instead of a parameter, so it can be invoked
     * without Preview; with welcomeUiState Idle, no headline or asset data is supplied.
     */
    val welcomeScreenComposable: @Composable () -> Unit = {
        WelcomeScreen(
            modifier = Modifier.fillMaxWidth()
                .background(Color.Black),
            windowSize = compactCache.current,
            signInUiState = SignInUiState.Dismissed,
            welcomeUiState = WelcomeUiState.Idle,
            bottomSheetState = { false },
            email = { "" },
            password = { emptyFlow() },
            focusChange = { },
            update = { },
            clearError = { _, _, _ -> })
    }
}
