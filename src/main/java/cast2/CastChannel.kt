/*
 * Pairs a cast message namespace with the listener that handles its messages.
 */
package cast2

import castmessage.OnMessageReceivedListener

data class CastChannel(
    val namespace: CastNamespace,
    val onMessageReceivedListener: OnMessageReceivedListener
)
