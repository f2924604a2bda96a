/*
 * Immutable value of nullable Int and Boolean fields describing an event buffer, all defaulting to
 * null.
 */
package com.valroto.android.velsavio.telemetry.models

/**
 * A null field cannot be told apart from one left unset, since every default is null.
 */
data class VelsaVioEventManager(
    val eventsDropped: Int? = null,
    val eventsEjected: Int? = null,
    val eventsRecorded: Int? = null,
    val maxEventBufferTime: Int? = null,
    val maxEventPoolSize: Int? = null,
    val isMaxEventBufferTimeExceeded: Boolean? = null,
    val isMaxEventPoolSizeExceeded: Boolean? = null,
    val isTransmitRequired: Boolean? = null,
)
