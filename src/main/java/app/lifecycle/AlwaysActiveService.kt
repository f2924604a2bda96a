package app.lifecycle

// A Service that always reports itself active and does nothing on shutdown.
class AlwaysActiveService : Service {

    override val isActive: Boolean
        get() = true

    /**
     * Has no resources to release, so repeated shutdown calls are harmless.
     */
    override fun shutdown() {}
}
