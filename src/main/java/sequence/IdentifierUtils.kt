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
fun toSafeName(str: String?, i: Int): String {
    // Null or unusable names fall back to "p" plus the index, for example "p2" for i = 2.
    return if (str == null || !str.isValidJavaIdentifier()) "p$i" else str
}
