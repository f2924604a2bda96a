/*
 * Sealed set of launch states, with LaunchedState as a singleton case.
 */
package app.launch2

sealed class LaunchState {
    object LaunchedState : LaunchState()
}
