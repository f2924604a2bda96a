package app.navigation2

/**
 * How sign-out from a TV provider is shown: a dialog when the EULA is still valid, otherwise the
 * full-screen flow.
 */
enum class SignOutScreen {
    SHOW_DIALOG,
    SHOW_FULL_SCREEN
}
