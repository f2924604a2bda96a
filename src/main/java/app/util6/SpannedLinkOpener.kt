/*
 * Runs block only when both values are non-null; otherwise returns null.
 */
package app.util6

fun Any?.runIfBothNotNull(other: Any?, block: (Any, Any) -> Any?): Any? {
    if (this != null && other != null) {
        return block(this, other)
    } else {
        return null
    }
}
