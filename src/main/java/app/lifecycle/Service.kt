package app.lifecycle

// Lifecycle contract: a service reports whether it is active and can be
// told to shut down. BooleanListener receives a boolean value.
interface Service {

    /**
     * Callers may read this before and after shutdown; implementations decide.
     */
    val isActive: Boolean

    fun shutdown()

    interface BooleanListener {

        // Receives the new boolean state each time it is toggled.
        fun onToggle(value: Boolean)
    }
}
