/*
 * Prefixes a tab name, so "Home" becomes "Main - Home".
 */
package app.telemetry

object TabTitleFormatter {
    fun formatTabTitle(tab: String): String {
        return "Main - $tab"
    }
}
