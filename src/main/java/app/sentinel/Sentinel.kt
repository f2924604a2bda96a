/*
 * Holds one shared Any instance for identity checks, and provides a throwUnsupported function that
 * always throws UnsupportedOperationException.
 */
package app.sentinel

object Sentinel {

    val sentinel = Any()

    fun throwUnsupported() : Nothing = throw UnsupportedOperationException()
}
