/*
 * An exception that carries only a fixed, non-null message and no cause.
 */
package home

internal class SimpleMessageException(override val message: String) : Exception()
