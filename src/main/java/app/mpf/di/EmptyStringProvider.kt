/*
 * Zero-argument function object that returns an empty string on every call.
 */
package app.mpf.di

internal object EmptyStringProvider : () -> String {
    override operator fun invoke(): String = ""
}
