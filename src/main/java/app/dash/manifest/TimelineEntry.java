/*
 * Start time and duration of one segment from a SegmentTimeline.
 */
package app.dash.manifest;

class TimelineEntry {
	long time;
	long duration;

    public TimelineEntry(long time, long duration) {
        this.time = time;
        this.duration = duration;
    }
}
