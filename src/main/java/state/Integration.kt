package state

/**
 * An integration bundled into an analytics provider, known by its name.
 */
sealed class Integration {
    abstract fun name(): String

    data class Named(private val name: String) : Integration() {
        override fun name(): String = name
    }
}
