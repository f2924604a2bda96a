/*
 * A seek map built up at runtime from (time, position) points. The times stay ascending because a
 * point is added only when it lies at least 100000 past the last stored time. getSeekPoints finds
 * the stored point at or below a time, plus the next point when the time falls between two of
 * them. setCurrentTimeUs updates the value that i() returns.
 */
package media.seekmap;

import com.google.android.exoplayer2.util.LongArray;
import com.google.android.exoplayer2.util.Util;


/**
 * Implements a {@link SeekMap} for situations where we do not have a seek table.
 * We grow the table as points (time, position) are added.
 */
/* package */ final class DynamicSeekMap implements SeekMap {

    private long currentTimeUs;
    private final long durationUs;
    private final LongArray timesUs;
    private final LongArray positions;


    public DynamicSeekMap(long currentTimeUs, long dataEndPosition, long durationUs) {
        this.currentTimeUs = currentTimeUs;
        this.durationUs = durationUs;

        this.timesUs = new LongArray();
        this.positions = new LongArray();

        // make sure one element exists in each table at least for the edge cases
        timesUs.add(0);
        // A seed entry of time 0 keeps both tables non-empty, so searches and get(size - 1) always
        // have an index to use.
        positions.add(dataEndPosition);
    }

    public boolean isNearLastTime(long newRead) {
        // Times earlier than the last one also give a difference under 100000. For example, with a
        // last time of 500000, 550000 and 400000 are dropped and 600000 is added.
        return (newRead - timesUs.get(timesUs.size() - 1)) < 100000;
    }

    @Override
    public long getPosition(long timeUs) {
        int index = Util.binarySearchFloor(positions, timeUs, true, true);
        return timesUs.get(index);
    }

    public void addPoint(long timeUs, long position) {
        if (isNearLastTime(timeUs)) {
            return;
        }
        timesUs.add(timeUs);
        positions.add(position);

    }

    @Override
    public com.google.android.exoplayer2.extractor.SeekMap.SeekPoints getSeekPoints(long timeUs) {
        // Finds the largest stored time at or below timeUs; a time below every entry clamps to
        // index 0.
        int index = Util.binarySearchFloor(timesUs, timeUs, true, true);

        long timeResult = timesUs.get(index);
        long positionResult = positions.get(index);
        com.google.android.exoplayer2.extractor.SeekPoint result = new com.google.android.exoplayer2.extractor.SeekPoint(timeResult, positionResult);

        // An exact hit or the last entry gives one point; otherwise the point and its successor
        // bracket timeUs.
        if (result.timeUs == timeUs || index == timesUs.size() - 1) {
            return new com.google.android.exoplayer2.extractor.SeekMap.SeekPoints(result);
        } else {
            long secondTimeResult = timesUs.get(index + 1);
            long secondPositionResult = positions.get(index + 1);
            com.google.android.exoplayer2.extractor.SeekPoint secondResult = new com.google.android.exoplayer2.extractor.SeekPoint(secondTimeResult, secondPositionResult);
            return new com.google.android.exoplayer2.extractor.SeekMap.SeekPoints(result, secondResult);
        }
    }

    void setCurrentTimeUs(long newCurrentTimeUs) {
        currentTimeUs = newCurrentTimeUs;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    @Override
    public boolean isSeekable() {
        // Always true, because the seed entry ensures there is at least one point to seek to.
        return true;
    }

    @Override
    public long i() {
        return currentTimeUs;
    }
}
