/*
 * Discards any throwable and returns an empty string in its place.
 */
package app.mpf.di

internal object ThrowableToEmptyStringMapper : (Throwable) -> String {
    override operator fun invoke(throwable: Throwable): String = ""
}
