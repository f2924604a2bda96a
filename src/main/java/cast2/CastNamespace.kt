/*
 * Fixed set of custom cast message namespaces, each a singleton holding its URN string; three are
 * announcement channels and two carry messages toward the receiver or the sender.
 */
package cast2

sealed class CastNamespace(val namespace: String) {
    object MediaStartNamespace: CastNamespace(namespace = "urn:x-cast:com.FNG.mediaStart")
    object MediaCompleteNamespace: CastNamespace(namespace = "urn:x-cast:com.FNG.mediaComplete")
    object ErrorAnnounceNamespace: CastNamespace(namespace = "urn:x-cast:com.FNG.errorAnnounce")

    object ToReceiverNamespace: CastNamespace(namespace = "urn:x-cast:com.FNG.toReceiver")
    object ToSenderNamespace: CastNamespace(namespace = "urn:x-cast:com.FNG.toSender")

    /**
     * Returns the raw URN, so string templates and concatenation yield the namespace itself.
     */
    override fun toString(): String {
        return this.namespace
    }
}
