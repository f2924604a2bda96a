/*
 * Immutable call-to-action model holding a navigation target, a label, optional accessibility
 * text, an icon, a faded flag and an optional house id.
 */
package app.sylanor

data class ShowcaseCta(val navigationDelegate: NavigationTarget,
                       val title: String,
                       val contentDescription: String? = null,
                       val icon: ShowcaseIcon = ShowcaseIcon.None,
                       val faded: Boolean = false,
                       val houseId: String? = null) {
    companion object {
        /**
         * Placeholder with no navigation and an empty title; all other fields keep their defaults.
         */
        val EMPTY = ShowcaseCta(navigationDelegate = NavigationTarget.NoNavigation, title = "")
    }

    enum class ShowcaseIcon {
        None,
        Lock,
        Play,
        Reminder
    }
}
