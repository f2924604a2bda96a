package app.navigation2

import android.os.Bundle

/** What the account screen's entries do; AccountState calls these (the host decides where each goes). */
data class NavigationAction(
    val onOpenHome: () -> Unit = {},
    val onOpenProfile: () -> Unit = {},
    val onPushEnabledChanged: (Boolean) -> Unit = {},
    val onOpenUrl: (String) -> Unit = {},
    val onOpenMenu: (NavigationMenu) -> Unit = {},
    val onOpenSignUp: () -> Unit = {},
    val onOpenTerms: () -> Unit = {},
    val onOpenAbout: () -> Unit = {},
    val onOpenSettings: (Bundle) -> Unit = {},
    val onOpenRateApp: () -> Unit = {},
)
