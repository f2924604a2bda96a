package app.cache.refresh

/**
 * Gives the value bundled with the app, used when nothing stored or fetched is available.
 */
interface ConfigLoader<T> {

    fun loadConfig(): T
}
