/*
 * Defines an Error subclass that carries only a message.
 */
package blackout

class BlackoutError(message: String) : Error(message)
