/*
 * Process-wide holder for the cast app id, with synchronized accessors.
 */
package cast.config

internal object CastAppId {
    var pendingAppId: String? = null

    var appId: String = "00000"
        @Synchronized set
        @Synchronized get
}
