/*
 * Two status values, Ready and Pending, each a singleton compared by identity.
 */
package app.navigation3

sealed class ViewStatus {

    object Ready : ViewStatus()

    object Pending : ViewStatus()
}
