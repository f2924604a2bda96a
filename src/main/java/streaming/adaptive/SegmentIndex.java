package streaming.adaptive;

import media.DownloadState;

/**
 * Maps segment numbers to media times, durations and download ranges for one representation.
 */
public interface SegmentIndex {
    long getDurationUs(long segmentNum, long periodDurationUs);

    long getTimeUs(long segmentNum);

    long getFirstSegmentNum(long startTimeUs, long nowUs);

    long getNextAvailableTimeUs(long segmentNum, long nowUs);

    DownloadState getSegmentUrl(long segmentNum);

    long getSegmentNum(long timeUs, long periodDurationUs);

    long getSegmentCount(long durationUs);

    boolean isExplicit();

    long getFirstAvailableSegmentNum();

    long getLastSegmentNum(long startTimeUs, long durationUs);
}
