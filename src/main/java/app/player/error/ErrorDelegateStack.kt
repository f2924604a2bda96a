/*
 * Keeps error delegates as a stack whose most recently registered entry is current, falling back
 * to ErrorDelegate.None.
 */
package app.player.error

class ErrorDelegateStack {

    private val delegates: MutableList<ErrorDelegate> = arrayListOf()

    /**
     * Returns ErrorDelegate.None when nothing is registered.
     */
    fun current(): ErrorDelegate = delegates.lastOrNull() ?: ErrorDelegate.None

    fun register(delegate: ErrorDelegate) {
        // Removing first keeps each delegate listed once and moves a re-registered delegate to the
        // top.
        delegates.remove(delegate)
        delegates.add(delegate)
    }

    fun unregister(delegate: ErrorDelegate) {
        delegates.remove(delegate)
    }
}
