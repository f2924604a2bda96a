/*
 * Binds a cast channel to the session manager it is used with.
 */
package cast2

import cast.framework.SessionManagerImpl

data class CastChannelSession(
    val channel: CastChannel,
    val session: SessionManagerImpl
)
