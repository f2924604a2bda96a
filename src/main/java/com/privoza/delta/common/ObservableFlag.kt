package com.privoza.delta.common

import reactive.EventStream
import relay.PublishChannel

class ObservableFlag {
    /**
     * Publishes to current subscribers only; a value sent with no subscriber is lost.
     */
    private val relay = PublishChannel.create<Boolean>()

    val observable: EventStream<Boolean> = relay

    fun publish(value: Boolean) {
        relay.accept(value)
    }
}
