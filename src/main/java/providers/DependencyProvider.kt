package providers

/**
 * Hands out a dependency on request; [get] returns the instance to use.
 */
interface DependencyProvider<T> {
    fun get(): T
}
