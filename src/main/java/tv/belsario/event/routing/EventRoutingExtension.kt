/*
 * Converts each incoming SyncMessageEvent into a BelsarioEvent and dispatches it to whatever
 * session is current at that moment. The session manager is looked up again on every message
 * rather than cached. Dispatch to the session runs before the message is forwarded to the wrapped
 * client.
 */
package tv.belsario.event.routing

import tv.belsario.api.BelsarioContext
import tv.belsario.api.session.BelsarioEvent
import tv.belsario.devices.connection.channel.sync.client.SyncClient
import tv.belsario.devices.connection.channel.sync.decorator.SyncClientDecorator
import tv.belsario.sync.message.SyncMessage
import tv.belsario.sync.message.SyncMessageEvent
import tv.belsario.utils.Logger

/**
 * Decorator that turns incoming sync event messages into BelsarioEvents for the current session,
 * then passes every message on down the chain.
 */
class EventRoutingExtension(syncClient: SyncClient?) : SyncClientDecorator(
    syncClient
) {
    override fun onReceive(message: SyncMessage) {
        if (message is SyncMessageEvent) {
            Logger.d(
                TAG,
                "Received event message = " + message.toString() + " when current session is " + BelsarioContext.getInstance().sessionManager?.getCurrentSession()
            )
            val belsarioEvent: BelsarioEvent =
                BelsarioEvent(message.getEventName(), message.getEventData())
            // Each safe call drops the event without error when there is no session manager,
            // current session or event manager.
            BelsarioContext.getInstance().sessionManager?.getCurrentSession()?.belsarioEventManager?.dispatchEvent(
                belsarioEvent
            )
        }

        // Sits outside the type check, so event and non-event messages both continue down the
        // chain.
        super.onReceive(message)
    }

    companion object {
        private const val TAG = "VZBSDK_EventRoutingExtension"
    }
}
