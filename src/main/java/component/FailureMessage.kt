/*
 * A singleton function object that always returns the same fixed failure message.
 */
package component

internal object FailureMessage : () -> String {
    override fun invoke(): String = "Internal operation failed on ComponentPredicate"
}
