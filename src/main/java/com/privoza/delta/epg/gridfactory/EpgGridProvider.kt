package com.privoza.delta.epg.gridfactory

import com.privoza.delta.epg.SchedulingHelper
import com.privoza.delta.modeladaptation.epg.adapter.EpgGridVideoItemAdapter
import com.privoza.delta.modeladaptation.epg.model.EpgRowData
import com.privoza.delta.modeladaptation.epg.model.Listing
import com.privoza.delta.modeladaptation.epg.model.SpanCalculationMetadata
import com.privoza.delta.modeladaptation.epg.model.TimingWindow
import com.privoza.delta.network.model.shared.ScreenPanel
import com.privoza.delta.network.model.shared.item.VideoItem

import java.util.Date
import kotlin.math.min

/**
 * Generates [Listing] grids for provided [EpgRowData].
 *
 * Clients can make use of [createPanelGrids] to generate grids corresponding to [ScreenPanel] provided, and backed by
 * programs occurring in [epgRowData.epgWindow]
 */
internal class EpgGridProvider(epgRowData: EpgRowData) : EpgGridFactory {
    /**
     * Mutable per-row state; createPanelGrids consumes it and reset restores it, so one instance
     * must not build two rows concurrently.
     */
    private var epgRowData: EpgRowData = epgRowData
    private var availableRowSpan: Int = 0
    private var previousProgramEndDate: Date = Date()
    private var spanCalculationMetadata: SpanCalculationMetadata = SpanCalculationMetadata()
    private val videoItemAdapter: EpgGridVideoItemAdapter = EpgGridVideoItemAdapter()
    private var currentDate: Date = Date()

    init {
        setEpgRowData(epgRowData)
    }

    /**
     * Starts the row with its full span free and the cursor at the window start.
     */
    private fun setEpgRowData(value: EpgRowData) {
        epgRowData = value
        availableRowSpan = epgRowData.totalRowSpan.also {
            spanCalculationMetadata.rowSpan = it
        }
        previousProgramEndDate = epgRowData.epgWindow.startTime
    }

    override fun createPanelGrids(panel: ScreenPanel, isUserAuthenticated: Boolean): List<Listing> {
        return mutableListOf<Listing>().apply {
            videoItemAdapter.panel = panel
            val programs = panel
                .items
                .members
                .filterIsInstance<VideoItem>()
                .map { videoItem -> videoItemAdapter.adapt(videoItem, isUserAuthenticated) }
                .filter { program -> SchedulingHelper.shouldProgramBeInPanelRow(TimingWindow.from(program), epgRowData.epgWindow) }
                .sortedBy { it.startDate }

            // Programs are sorted by start date, so a program overlapping the one before it is
            // skipped unless the earlier one has already ended.
            programs
                .forEachIndexed { index, program ->
                    if (isNotEmpty() && previousProgramEndDate != epgRowData.epgWindow.startTime && SchedulingHelper.isOverlappingProgram(previousProgramEndDate, program.startDate)) {
                        // program overlaps with previous program
                        if (currentDate.after(previousProgramEndDate)) { // previous program has already ended, move the previousProgramEndDate to this program end date.
                            // When the previous program ended before the moment captured at the
                            // last reset, the cursor jumps to this program's end, which makes the
                            // overlap check below skip it.
                            previousProgramEndDate = program.endDate
                        }
                    }
                    // The first program is always placed even if it overlaps the cursor, so the
                    // row never starts empty because of an earlier program.
                    if (index != 0 && SchedulingHelper.isOverlappingProgram(previousProgramEndDate, program.startDate)) {
                        return@forEachIndexed
                    }
                    val timingWindow = TimingWindow.from(program)
                    // calculate span for current program based on start and end time.
                    // we also use timing window of program and timing window for row to calculate this span.
                    val span = SchedulingHelper.calculateSpanForProgram(
                        spanCalculationMetadata.updateValues(
                            callSign = program.callSign ?: "",
                            programTitle = program.name ?: "",
                            programWindow = timingWindow,
                            epgWindow = epgRowData.epgWindow,
                            calculatedProgramSpan = 0,
                            availableSpan = availableRowSpan,
                            previousProgramTime = previousProgramEndDate
                        )
                    )

                    // Uses this program's span as previousSpan to decide whether an empty slot
                    // must precede it.
                    val gapFiller = SchedulingHelper.calculateSpanForGapFiller(
                        spanCalculationMetadata.updateValues(
                            callSign = program.callSign ?: "",
                            programTitle = program.name ?: "",
                            programWindow = timingWindow,
                            epgWindow = epgRowData.epgWindow,
                            calculatedProgramSpan = span,
                            availableSpan = availableRowSpan,
                            previousProgramTime = previousProgramEndDate
                        )
                    )

                    // code to fill the gap or empty program. This means that:
                    // 1. There are gap between two consecutive program
                    // 2. there is gap between start of row and first program
                    // 3. There is gaps at the end when all programs are shown before end of row, but there is empty slot at the end
                    if (gapFiller.shouldAddEmptySlot) {
                        // The empty slot starts at the previous end date and fills the gap before
                        // this program.
                        add(videoItemAdapter.adaptAsEmptyListing(previousProgramEndDate, gapFiller.span))
                        availableRowSpan -= gapFiller.span
                    }

                    // calculate actual row span for program. Since we might not have enough empty slots to show complete duration of the program.
                    val rowSpan = min(availableRowSpan, span)

                    // check if there is still available row span to show the program
                    if (rowSpan >= MIN_ROW_SPAN) {
                        // The program may be truncated to the remaining span, e.g. 3 span units
                        // left and a span of 5 gives rowSpan 3.
                        add(videoItemAdapter.adapt(program, rowSpan))
                        availableRowSpan -= rowSpan
                        // set the endDate of this program as previous program end date to use in next iteration.
                        previousProgramEndDate = program.endDate
                    }
                }
            // Fills any span left after the last program so the row always totals its full span.
            if (availableRowSpan >= MIN_ROW_SPAN) {
                add(videoItemAdapter.adaptAsEmptyListing(previousProgramEndDate, availableRowSpan))
            }
            // Restores the starting state so the next call on this instance begins a fresh row.
            reset()
        }
    }

    /**
     * Also refreshes currentDate, which the overlap handling compares against previous end dates.
     */
    private fun reset() {
        availableRowSpan = epgRowData.totalRowSpan.also {
            spanCalculationMetadata.rowSpan = it
        }
        previousProgramEndDate = epgRowData.epgWindow.startTime
        currentDate = Date()
    }
}
