package media.seekmap;

import qf0.a0_2;
import qf0.b1_2;

import vd0.z_2;

/**
 * Implements a {@link SeekMap} for situations where we do not have a seek table.
 * We grow the table as points (time, position) are added.
 */
/* package */ final class DynamicSeekMap implements SeekMap {

    private long currentTimeUs;
    private final long durationUs;
    private final a0_2 timesUs;
    private final a0_2 positions;


    public DynamicSeekMap(long currentTimeUs, long dataEndPosition, long durationUs) {
        this.currentTimeUs = currentTimeUs;
        this.durationUs = durationUs;

        this.timesUs = new a0_2();
        this.positions = new a0_2();

        // make sure one element exists in each table at least for the edge cases
        timesUs.a(0);
        positions.a(dataEndPosition);
    }

    public boolean isNearLastTime(long newRead) {
        // Negative gaps also count as near, so stored times only rise, in steps of at least 100000
        // us.
        return (newRead - timesUs.b(timesUs.c() - 1)) < 100000;
    }

    @Override
    public long getPosition(long timeUs) {
        int index = b1_2.g(positions, timeUs, true, true);
        return timesUs.b(index);
    }

    public void addPoint(long timeUs, long position) {
        // Example: with a last time of 2000000, a point at 2050000 is dropped and one at 2100000
        // is kept.
        if (isNearLastTime(timeUs)) {
            return;
        }
        timesUs.a(timeUs);
        positions.a(position);

    }

    @Override
    public z_2.a_2 d(long timeUs) {
        int index = b1_2.g(timesUs, timeUs, true, true);

        long timeResult = timesUs.b(index);
        long positionResult = positions.b(index);
        vd0.a0_2 result = new vd0.a0_2(timeResult, positionResult);

        // The last entry has no successor to pair with, so an exact hit or the end yields a single
        // point.
        if (result.a == timeUs || index == timesUs.c() - 1) {
            return new z_2.a_2(result);
        } else {
            long secondTimeResult = timesUs.b(index + 1);
            long secondPositionResult = positions.b(index + 1);
            vd0.a0_2 secondResult = new vd0.a0_2(secondTimeResult, secondPositionResult);
            return new z_2.a_2(result, secondResult);
        }
    }

    /**
     * Only this setter changes the value i() reports.
     */
    void setCurrentTimeUs(long newCurrentTimeUs) {
        currentTimeUs = newCurrentTimeUs;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    @Override
    public boolean h() {
        return true;
    }

    @Override
    public long i() {
        return currentTimeUs;
    }
}
