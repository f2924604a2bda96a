/*
 * Returns the first element matching predicate, or default when the list is null or nothing
 * matches.
 */
@file:JvmName("ListUtilsKt")

package app.util3

inline fun <T> List<T>?.firstMatchOr(
    default: T,
    predicate: (T) -> Boolean
): T? {
    val matchValue = this?.let { list ->
        list.getOrElse(
            list.indexOfFirst(predicate)
        ){
            default
        }
    }
    return matchValue ?: default
}
