/*
 * Checks, ignoring case, whether a list holds a string; a null item matches a null entry.
 */
package app.playability

fun List<String?>.containsIgnoreCase(item: String?): Boolean {
    return any { it.equals(item, ignoreCase = true) }
}
