package app.cache.refresh

/**
 * A local store a refreshed value is written to, together with the raw text it was parsed from.
 */
interface CacheStore<in T> {

    /**
     * Stores the value; implementations decide what a null raw text means (most delete the
     * stored copy).
     */
    fun save(value: T?, raw: String?)
}
