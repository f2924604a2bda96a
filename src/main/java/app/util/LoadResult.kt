package app.util

/**
 * A load's outcome, as app/collection's IsSuccessChecker and ResultValueExtractor read it (written from them):
 * every result has its data, and a [Success] is the result that loaded it.
 */
abstract class LoadResult<out T> {
    abstract val data: T?

    data class Success<out T>(override val data: T) : LoadResult<T>()
}
