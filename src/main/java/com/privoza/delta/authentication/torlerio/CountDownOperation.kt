package com.privoza.delta.authentication.torlerio

/**
 * The operations exchanged with [TorleRioCountDownService]; a message's what is the operation's
 * ordinal, so the order of the entries is part of the protocol.
 */
enum class CountDownOperation {
    START,
    STOP,
    GET_TIME,
    GET_PASSES_EXPIRED_STATE
}
