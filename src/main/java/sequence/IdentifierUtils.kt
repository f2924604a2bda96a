package sequence

import javax.lang.model.SourceVersion

/**
 * Checks if the string is available to be used as a valid java identifier
 *
 * @receiver the string to test for representation as a java identifier.
 * @return true if the string can represent a java identifier, false otherwise.
 */
fun String.isValidJavaIdentifier(): Boolean {
    // Also returns false for reserved Java keywords, not only for malformed names.
    return SourceVersion.isName(this)
}
fun toSafeName(name: String?, index: Int): String {
    // Null or unusable names fall back to "p" plus the index, for example "p2" for index = 2.
    return if (name == null || !name.isValidJavaIdentifier()) "p$index" else name
}
