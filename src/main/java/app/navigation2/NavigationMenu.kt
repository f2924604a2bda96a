package app.navigation2

/** The account screen's menus that AccountState.openMenu opens. */
enum class NavigationMenu {
    PRIVACY,
}
