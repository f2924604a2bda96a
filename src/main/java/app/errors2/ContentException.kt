/*
 * Declares an exception that carries only a message and no cause.
 */
package app.errors2

class ContentException(message: String) : Exception(message)
