/*
 * Two states of a load: still pending, or ready.
 */
package result.states

internal sealed class LoadState {
    object Pending : LoadState()
    object Ready : LoadState()
}
