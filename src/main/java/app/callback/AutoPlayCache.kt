/*
 * Each read wraps this source in a new caching source whose cache starts empty.
 */
package app.callback

val AutoPlayConfigSource.withMemoryCache: AutoPlayConfigSource get() = CachingAutoPlaySource(this)
