package dash.manifest

/**
 * One segment of a SegmentTimeline: its start time and duration, in the timescale's units.
 */
internal class DurationConstants(val startTime: Long, val duration: Long)
