package app.settings

/** An activity that opens a settings screen by its name (app/navigation2/AccountState.kt). */
interface SettingsHost {
    fun navigateToScreen(screen: String)
}
