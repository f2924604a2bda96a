package images

/**
 * The url when there is one: a null, empty or blank url gives null, so callers can fall through
 * to the next image with `?:`.
 */
fun imageUrlOrNull(url: String?): String? = url?.takeUnless { it.isBlank() }
