package app.analytics11

/**
 * Returns [value] for the DCG profile id key, and an empty string for any other key or a null value.
 */
fun sanitizeProfileValue(key: String, value: String?): String {
    val empty = ""
    // The key match is exact and case-sensitive. A null value for the matching key also gives an
    // empty string.
    return if (key == "user.dcg_profile_id") { value ?: empty } else empty
}
