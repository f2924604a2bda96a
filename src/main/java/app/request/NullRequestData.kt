/*
 * A singleton whose toString always returns the same fixed, package-qualified name string.
 */
package app.request

object NullRequestData {
    override fun toString() = "coil.request.NullRequestData"
}
