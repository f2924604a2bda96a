/*
 * Maps segment numbers to start times, durations and byte-range URLs, and maps times back to
 * numbers; several methods also take a period duration or the current time.
 */
package streaming.adaptive;

import com.google.android.exoplayer2.source.dash.manifest.RangedUri;

public interface SegmentIndex {
    long getDurationUs(long segmentNum, long periodDurationUs);

    long getTimeUs(long segmentNum);

    long getFirstSegmentNum(long startTimeUs, long nowUs);

    long getNextAvailableTimeUs(long segmentNum, long nowUs);

    RangedUri getSegmentUrl(long segmentNum);

    long getSegmentNum(long timeUs, long periodDurationUs);

    long getSegmentCount(long durationUs);

    boolean isExplicit();

    long getFirstAvailableSegmentNum();

    long getLastSegmentNum(long startTimeUs, long durationUs);
}
