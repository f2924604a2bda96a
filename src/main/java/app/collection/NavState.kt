/*
 * Models loading, success, error and refresh states of a navigation-header list; errors may carry
 * headers.
 */
package app.collection

sealed class NavState {
    data class Success(val navHeaders: List<NavHeader>) : NavState()
    data class Error(val error: Throwable, val navHeaders: List<NavHeader>? = null) : NavState()
    object Loading : NavState()
    data class Refreshed(val navHeaders: List<NavHeader>) : NavState()
    data class Refreshing(val navHeaders: List<NavHeader>) : NavState()
}
