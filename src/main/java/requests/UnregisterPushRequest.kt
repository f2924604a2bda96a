package requests

import app.backplane2.BackplaneRequest

/**
 * The payload carries only the base request header, with no push registration block.
 */
class UnregisterPushRequest : BackplaneRequest() {

    override val endpoint: String get() {
        return "Subscriptions/client/unregisterPush"
    }
}
