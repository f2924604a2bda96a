package lazydeps

/**
 * A dependency that is made only when first asked for; [get] returns it.
 */
interface LazyDependency<T> {
    fun get(): T
}
