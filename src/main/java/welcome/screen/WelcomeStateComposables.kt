/*
 * Creates the welcome screen holder and keeps it across recompositions.
 */
package welcome.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import tracking.SignUpClickEvent
import windowsize.WindowSize
import windowsize.WindowSizeClass

@Composable
fun rememberWelcomeState(
    windowSize: WindowSize = WindowSize(WindowSizeClass.COMPACT, WindowSizeClass.COMPACT),
    trackSignInClick: () -> Unit = {},
    trackSignUpClick: (scenario: SignUpClickEvent) -> Unit = {},
): WelcomeScreenHolder = remember(windowSize, trackSignInClick, trackSignUpClick) {
    WelcomeScreenHolder(windowSize, trackSignInClick, trackSignUpClick)
}
