/*
 * Mutable holder for the values gathered while sizing a program's grid span, whose fields can all
 * be overwritten in one call.
 */
package com.privoza.delta.modeladaptation.epg.model

import java.util.Date

/**
 * Metadata class used to calculate span for EPG entries.
 */
class SpanCalculationMetadata {

    var rowSpan: Int = 0
    var availableRowSpan: Int = 0
    var calculatedProgramSpan: Int = 0
    var programWindow = TimingWindow()
    var epgWindow = TimingWindow()
    var callSign: String = ""
    var programTitle: String = ""
    /**
     * Keeps the construction time until updateValues replaces it.
     */
    var previousProgramTime: Date = Date()

    /**
     * Sets every field except rowSpan, which keeps its current value, and returns this same
     * instance so the call can be chained; availableSpan lands in availableRowSpan.
     */
    fun updateValues(
        callSign: String,
        programTitle: String,
        programWindow: TimingWindow,
        epgWindow: TimingWindow,
        calculatedProgramSpan: Int,
        availableSpan: Int,
        previousProgramTime: Date
    ): SpanCalculationMetadata {
        this.callSign = callSign
        this.programTitle = programTitle
        this.programWindow = programWindow
        this.epgWindow = epgWindow
        this.calculatedProgramSpan = calculatedProgramSpan
        this.availableRowSpan = availableSpan
        this.previousProgramTime = previousProgramTime
        return this
    }
}
