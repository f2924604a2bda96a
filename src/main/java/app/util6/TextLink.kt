/*
 * Holds a link's text and its inclusive IntRange within the source string.
 */
package app.util6

data class TextLink(val link: String, val range: IntRange)
