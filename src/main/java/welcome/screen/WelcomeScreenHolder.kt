/*
 * Holds the welcome screen's sign-in and sign-up tracking callbacks and picks the support scope
 * that matches the window's size class.
 */
package welcome.screen

import app.welcome.devices.CompactSupportScopeImpl
import app.welcome.devices.ExpandedSupportScopeImpl
import app.welcome.devices.MediumSupportScopeImpl
import app.welcome.devices.SupportScope
import tracking.SignUpClickEvent
import windowsize.WindowSize
import windowsize.WindowSizeClass

class WelcomeScreenHolder internal constructor(
    private val windowSize: WindowSize,
    val trackSignInClick: () -> Unit,
    val trackSignUpClick: (scenario: SignUpClickEvent) -> Unit
) {
    /**
     * Chosen on first read from the window's size class and reused after that, so a different
     * window size needs a new holder.
     */
    val content: SupportScope by lazy {
        when (windowSize.sizeClass) {
            WindowSizeClass.COMPACT -> CompactSupportScopeImpl()
            WindowSizeClass.MEDIUM -> MediumSupportScopeImpl()
            WindowSizeClass.EXPANDED -> ExpandedSupportScopeImpl()
        }
    }
}
