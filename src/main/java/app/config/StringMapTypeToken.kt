package app.config

import mk0.a_2

/**
 * Carries the full generic type so the parser can produce a Map<String, Any>.
 */
internal class StringMapTypeToken : a_2<Map<String, Any>>()
