package app.cache.refresh

interface NetworkSource {
    suspend fun load(): Config
    /**
     * Default wraps load with no second value; implementations may return null to signal nothing
     * to store.
     */
    suspend fun fetch(): Pair<Config, String?>? = Pair(load(), null)
}
