package app.player.error

class ErrorDelegateStack {

    private val delegates: MutableList<BaseEvent> = arrayListOf()

    /**
     * Returns BaseEvent.None when nothing is registered.
     */
    fun current(): BaseEvent = delegates.lastOrNull() ?: BaseEvent.None

    fun register(delegate: BaseEvent) {
        // Removing first moves an already registered delegate to the top instead of adding it
        // twice.
        delegates.remove(delegate)
        delegates.add(delegate)
    }

    fun unregister(delegate: BaseEvent) {
        delegates.remove(delegate)
    }
}
