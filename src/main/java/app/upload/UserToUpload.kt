/*
 * Carries one user's upload state: environment, identity, upload flags, pending properties and
 * session ids.
 */
package app.upload

data class UserToUpload(
    val environmentId: String,
    val userId: String,
    val identity: String?,
    val needsInitialUpload: Boolean,
    val needsIdentityUpload: Boolean,
    val pendingUserProperties: Map<*, *>,
    val sessionIds: List<*>,
)
