/*
 * Holds a PendingValue privately and exposes no member to read it.
 */
package app.network6

import async.PendingValue

class NetworkManagerHolder(
    private val networkManager: PendingValue<*>,
)
