package com.valroto.android.velsavio.telemetry.interfaces

/**
 * Event handler an app registers through VelsaVioTelemetryInterface.setEventListener and removes
 * with unregisterEventListener.
 */
interface VelsaVioEventListener
