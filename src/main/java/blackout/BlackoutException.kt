/*
 * Wraps a BlackoutObject in a Throwable, setting no message or cause.
 */
package blackout

import app.blackout.BlackoutChecker.BlackoutObject

class BlackoutException(private val blackoutObject: BlackoutObject) : Throwable()
