/*
 * Holds one random UUID string, generated when the object is first accessed and kept for the rest
 * of the process.
 */
package app.di6

import java.util.UUID

internal object AppSessionId {
    val sessionId = UUID.randomUUID().toString()
}
