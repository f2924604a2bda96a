/*
 * Lays out EPG grid rows by turning a program's time window into a cell span.
 * calculateSpanForProgram clips the program to the EPG window and converts the overlapping
 * milliseconds into span units using EpgConstants.SPAN_FROM_MILLIS. It then checks the result
 * against the row's available span and logs each outcome through Timber. calculateSpanForGapFiller
 * works on the span already stored in SpanCalculationMetadata and decides whether a filler cell
 * pads the program to a timeslot boundary. The object holds no mutable state, and time checks use
 * either exact Date ordering or minute-level calendar fields.
 */
package com.privoza.delta.epg

import androidx.annotation.VisibleForTesting
import com.privoza.delta.modeladaptation.epg.model.CalculatedProgramSpanState
import com.privoza.delta.modeladaptation.epg.model.EpgConstants
import com.privoza.delta.modeladaptation.epg.model.GapFillerMetadata
import com.privoza.delta.modeladaptation.epg.model.SpanCalculationMetadata
import com.privoza.delta.modeladaptation.epg.model.TimingWindow
import timber.log.Timber
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

object SchedulingHelper {
    /**
     * Prefix for every Timber tag here; adjustCalculatedProgramSpan appends :Valid, :OverEstimated
     * or :InvalidSpan to it.
     */
    val DEBUG_TAG = "SchedulingHelperDebug"

    /**
     * A program qualifies only if it overlaps the EPG window and does not meet either window edge
     * within the same minute. For example, a program ending at 10:00:30 against a window starting
     * at 10:00:00 is excluded, even though it overlaps by 30 seconds.
     */
    fun shouldProgramBeInPanelRow(programWindow: TimingWindow, epgWindow: TimingWindow): Boolean {
        return (
                programWindow.hasValidTimingWindow() &&
                epgWindow.hasValidTimingWindow() &&
                !areDatesTheSameIgnoringSeconds(programWindow.endTime, epgWindow.startTime) &&
                !areDatesTheSameIgnoringSeconds(programWindow.startTime, epgWindow.endTime) &&
                isProgramInEpgWindow(programWindow, epgWindow)
                )
    }

    fun isProgramInEpgWindow(programWindow: TimingWindow, epgWindow: TimingWindow): Boolean {
        // Both comparisons are strict, so a program ending exactly at the window start, or
        // starting exactly at its end, counts as outside.
        return programWindow.startTime.before(epgWindow.endTime) && programWindow.endTime.after(epgWindow.startTime)
    }

    fun isOverlappingProgram(previousProgramEndTime: Date, programStartTime: Date):
            Boolean {
        // Equal times count as not overlapping; only a start strictly before the previous end
        // returns true.
        return programStartTime.before(previousProgramEndTime)
    }

    fun calculateSpanForProgram(spanCalculationMetadata: SpanCalculationMetadata): Int {
        // The order matters: the duration is clipped to the window first, then converted to span
        // units, then checked against availableRowSpan. An oversized span is cut to
        // availableRowSpan, and a negative one becomes 0.
        return adjustCalculatedProgramSpan(
                getProgramSpanFromDuration(
                    getProgramDurationWithRespectToEpgWindow(
                        spanCalculationMetadata.programWindow,
                        spanCalculationMetadata.epgWindow
                    )
                ),
                spanCalculationMetadata
        )
    }

    /**
     * Durations under one unit round up to 1 so a short program still gets a cell; everything else
     * truncates, so 1.9 units becomes 1.
     */
    private fun getProgramSpanFromDuration(programDurationWithinEpgWindow: Long): Int {
        val span = programDurationWithinEpgWindow.toFloat() / EpgConstants.SPAN_FROM_MILLIS
        return if (span > 0f && span < 1f) 1 else span.toInt()
    }

    @VisibleForTesting
    fun getProgramDurationWithRespectToEpgWindow(programWindow: TimingWindow, epgWindow: TimingWindow):
            Long {
        return if (programWindow.hasValidTimingWindow() &&
                epgWindow.hasValidTimingWindow()) {
            if (shouldProgramBeInPanelRow(programWindow, epgWindow)) {
                val programStart = programWindow.startTime.time
                val programEnd = programWindow.endTime.time
                val epgStart = epgWindow.startTime.time
                val epgEnd = epgWindow.endTime.time

                // Length of the intersection in milliseconds. For example, a program from 10:00 to
                // 11:30 against a window from 10:30 to 12:00 gives min(11:30, 12:00) − max(10:00,
                // 10:30) = 60 minutes.
                min(programEnd, epgEnd) - max(programStart, epgStart)
            } else {
                // Programs that lie outside the window, or touch one of its edges within the same
                // minute, contribute no duration.
                0
            }
        } else {
            0
        }
    }

    fun calculateSpanForGapFiller(spanMetadata: SpanCalculationMetadata): GapFillerMetadata {
        val programSpan: Int = spanMetadata.calculatedProgramSpan
        val timeSlotSpan: Int = EpgConstants.TIMESLOT_SPAN
        return when {
            // A span already on a timeslot boundary needs no filler. This check also catches a
            // span of 0, which keeps calculateRemainingSpan from computing a modulo by zero.
            programSpan % timeSlotSpan == 0 -> GapFillerMetadata.none
            else -> {
                val remainingSpan = calculateRemainingSpan(spanMetadata.calculatedProgramSpan)
                // The filler never exceeds the room left in the row after the program.
                val gapFillerSpan = min(spanMetadata.availableRowSpan - spanMetadata
                        .calculatedProgramSpan, remainingSpan)
                // A filler is shown only when the program starts strictly after
                // previousProgramTime, so a program that abuts or overlaps its predecessor gets
                // none.
                val shouldShowGapFiller = spanMetadata.programWindow.startTime.after(spanMetadata
                        .previousProgramTime) &&
                        gapFillerSpan != 0
                GapFillerMetadata(shouldShowGapFiller, gapFillerSpan)
            }
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun areDatesTheSameIgnoringSeconds(programDate: Date, epgDate: Date):
            Boolean {
        val programCal = getCalendar(programDate)
        val epgCal = getCalendar(epgDate)

        // Only day of month, hour and minute are compared; seconds, month and year are ignored. As
        // a result, two times a month apart with the same day, hour and minute also match.
        return programCal[Calendar.DAY_OF_MONTH] == epgCal[Calendar.DAY_OF_MONTH] && programCal[Calendar.HOUR_OF_DAY] ==
                epgCal[Calendar.HOUR_OF_DAY] && programCal[Calendar.MINUTE] == epgCal[Calendar.MINUTE]
    }

    private fun getCalendar(date: Date): Calendar =
            Calendar.getInstance(Locale.getDefault()).apply {
                time = date
            }

    private fun adjustCalculatedProgramSpan(calculatedProgramSpan: Int, spanCalculationMetadata: SpanCalculationMetadata):
            Int {
        val logString = "${spanCalculationMetadata.callSign}:${spanCalculationMetadata.programTitle}"
        return when (val calculatedProgramSpanState: CalculatedProgramSpanState =
                evaluateSpanCalculation(calculatedProgramSpan, spanCalculationMetadata)) {
            is CalculatedProgramSpanState.ValidProgramSpanState -> {
                Timber.tag("$DEBUG_TAG:Valid").d("Calculated span: $calculatedProgramSpan for $logString")
                calculatedProgramSpan
            }
            is CalculatedProgramSpanState.OverEstimatedProgramSpanState -> {
                with(Timber.tag("$DEBUG_TAG:OverEstimated")) {
                    d("Calculated program span is greater than what is available with values:\n" +
                                    "program span: $calculatedProgramSpan\n" +
                                    "available span: ${spanCalculationMetadata.availableRowSpan}" +
                                    "\nprogram window: ${spanCalculationMetadata.programWindow}" +
                                    "\nepg window: ${spanCalculationMetadata.epgWindow}\n" +
                                    "call sign: ${spanCalculationMetadata.callSign} & name: " +
                                    "${spanCalculationMetadata.programTitle}\n" +
                                    "total epg grid span: ${spanCalculationMetadata.rowSpan}\n" +
                                    "calculated span state: ${calculatedProgramSpanState.isProgramInEpgWindow}")
                    // An over-long span is replaced by the space left in the row.
                    spanCalculationMetadata.availableRowSpan
                }
            }
            is CalculatedProgramSpanState.InvalidProgramSpanState -> {
                with(Timber.tag("$DEBUG_TAG:InvalidSpan")) {
                    e("Calculated negative span: $calculatedProgramSpan for " +
                            "$logString\n" +
                            "where program window: ${spanCalculationMetadata.programWindow}," +
                            "\nepg window: ${spanCalculationMetadata.epgWindow}")
                    // A negative span is replaced with 0.
                    0
                }
            }
        }
    }

    private fun evaluateSpanCalculation(calculatedProgramSpan: Int, spanCalculationMetadata:
    SpanCalculationMetadata):
            CalculatedProgramSpanState {
        return when {
            // The oversize check runs before the negative check, so a negative span is reported as
            // Invalid only when it is not above availableRowSpan.
            calculatedProgramSpan > spanCalculationMetadata.availableRowSpan -> {
                val isWithinEpgWindow = isProgramInEpgWindow(spanCalculationMetadata
                    .programWindow, spanCalculationMetadata.epgWindow)
                CalculatedProgramSpanState.OverEstimatedProgramSpanState(isWithinEpgWindow)
            }
            calculatedProgramSpan < 0 -> CalculatedProgramSpanState.InvalidProgramSpanState
            else -> CalculatedProgramSpanState.ValidProgramSpanState
        }
    }

    private fun calculateRemainingSpan(calculatedProgramSpan: Int,
                                       timeslotSpan: Int = EpgConstants.TIMESLOT_SPAN): Int {
        return when {
            // Taking a timeslot span of 6, a span of 4 gives 6 % 4 = 2 and a span of 8 gives 8 % 6
            // = 2. The first branch needs a nonzero span, which calculateSpanForGapFiller ensures
            // by returning early whenever the span is a multiple of the timeslot span, including
            // 0.
            calculatedProgramSpan < timeslotSpan -> timeslotSpan % calculatedProgramSpan
            else -> calculatedProgramSpan % timeslotSpan
        }
    }
}
