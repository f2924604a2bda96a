/*
 * Top-level constant, compiled into a class named ReceiverCommandKt for Java callers.
 */
@file:JvmName("ReceiverCommandKt")

package com.privoza.delta.videoplayer.googlecast.model.data

const val receiverFunctionKey = "type"
