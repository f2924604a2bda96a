/*
 * Mutable flags recording what a state update produced, such as starting recording, a new user,
 * session or version change, plus the last observed version.
 */
package heap.state

import io.heap.core.common.proto.CommonProtos.ApplicationInfo

data class Outcomes(
    var recordingStarted: Boolean = false,
    var recordingStopped: Boolean = false,
    var userCreated: Boolean = false,
    var sessionCreated: Boolean = false,
    var identitySet: Boolean = false,
    var sourcePageviewTracked: Boolean = false,
    var versionChanged: Boolean = false,
    var lastObservedVersion: ApplicationInfo? = null
)
