package media.seekmap;

import android.util.Pair;

import ne0.k_2;

import qf0.b1_2;

import vd0.a0_2;
import vd0.z_2;

/**
 * Implements a {@link SeekMap} from a fixed table, interpolating linearly between its entries.
 */
/* package */ final class SegmentTableSeekMap implements SeekMap {

    private final long[] timesUs;
    private final long[] positions;
    private final long durationUs;

    private SegmentTableSeekMap(long[] timesUs, long[] offsets, long durationUs) {
        this.timesUs = timesUs;
        this.positions = offsets;

        // if no duration is provided, use the last entry of the table
        this.durationUs = durationUs == -9223372036854775807L ? b1_2.L0(offsets[offsets.length - 1])
                : durationUs;
    }

    /**
     * Builds the table from a start value and the per-entry increments of the segment table.
     */
    public static SegmentTableSeekMap create(long startTimeUs, k_2 segmentTable, long durationUs) {
        // one extra point for the start of the table
        int numPoints = segmentTable.e.length + 1;

        long[] timesUs = new long[numPoints];
        long[] positions = new long[numPoints];

        // Example: start 1000, c 10, d 100, e {5, 7} and f {1, 2} give times 1000, 1015, 1032 and
        // positions 0, 101, 203.
        long time = startTimeUs;
        long position = 0;
        timesUs[0] = startTimeUs;
        positions[0] = 0;
        // f is read at the same indexes as e, so it must be at least as long.
        for (int i=1; i<=segmentTable.e.length; i++) {
            time += (segmentTable.c + segmentTable.e[i - 1]);
            position += (segmentTable.d  + segmentTable.f[i - 1]);
            timesUs[i] = time;
            positions[i] = position;
        }
        return new SegmentTableSeekMap(timesUs, positions, durationUs);
    }

    /**
     * Interpolates linearly the {@code offsets} value for {@code value} within {@code timesUs};
     * returns {@code value} with the interpolated result.
     */
    private static Pair<Long, Long> interpolate(
            long value, long[] timesUs, long[] offsets) {
        int index = b1_2.i(timesUs, value, true, true);
        long firstTimeUs = timesUs[index];
        long firstOffset = offsets[index];
        if (index == timesUs.length - 1) {
            // Past the last entry: return it as is.
            return Pair.create(firstTimeUs, firstOffset);
        }
        long secondTimeUs = timesUs[index + 1];
        long secondOffset = offsets[index + 1];
        // Equal neighbouring times give factor 0, avoiding a division by zero.
        double factor = secondTimeUs == firstTimeUs
                ? 0.0
                : ((double) value - firstTimeUs) / (secondTimeUs - firstTimeUs);
        // Example: with found index 0, times {0, 1000}, offsets {0, 500} and value 250 give factor
        // 0.25 and 125; the cast truncates toward zero.
        long interpolated = (long) (factor * (secondOffset - firstOffset)) + firstOffset;
        return Pair.create(value, interpolated);
    }

    @Override
    public long getPosition(long time) {
        Pair<Long, Long> result = interpolate(time, timesUs, positions);
        return b1_2.L0(result.second);
    }

    @Override
    public z_2.a_2 d(long time) {
        // clamp to the known duration
        time = b1_2.r(time, 0, this.durationUs);
        // The arrays are passed swapped, so the lookup runs over positions and the second value
        // comes from timesUs.
        Pair<Long, Long> result = interpolate(b1_2.r1(time), this.positions, this.timesUs);
        a0_2 points = new a0_2(
                b1_2.L0(result.first), result.second);
        return new z_2.a_2(points);
    }

    @Override
    public long getDurationUs() {
        // Always -1 here; the stored duration is reported by i() instead.
        return -1L;
    }

    @Override
    public boolean h() {
        return true;
    }

    @Override
    public long i() {
        return durationUs;
    }
}
