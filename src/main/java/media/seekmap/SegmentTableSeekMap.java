package media.seekmap;

import android.util.Pair;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.metadata.id3.MlltFrame;

import com.google.android.exoplayer2.util.Util;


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
        this.durationUs = durationUs == C.TIME_UNSET ? Util.msToUs(offsets[offsets.length - 1])
                : durationUs;
    }

    /**
     * Builds the table from a start value and the per-entry increments of the segment table.
     */
    public static SegmentTableSeekMap create(long startTimeUs, MlltFrame segmentTable, long durationUs) {
        // one extra point for the start of the table
        int numPoints = segmentTable.bytesDeviations.length + 1;

        long[] timesUs = new long[numPoints];
        long[] positions = new long[numPoints];

        // Example: start 1000, bytesBetweenReference 10, millisecondsBetweenReference 100,
        // bytesDeviations {5, 7} and millisecondsDeviations {1, 2} give times 1000, 1015, 1032 and
        // positions 0, 101, 203.
        long time = startTimeUs;
        long position = 0;
        timesUs[0] = startTimeUs;
        positions[0] = 0;
        // millisecondsDeviations is read at the same indexes as bytesDeviations, so it must be at
        // least as long.
        for (int i=1; i<=segmentTable.bytesDeviations.length; i++) {
            time += (segmentTable.bytesBetweenReference + segmentTable.bytesDeviations[i - 1]);
            position += (segmentTable.millisecondsBetweenReference  + segmentTable.millisecondsDeviations[i - 1]);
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
        int index = Util.binarySearchFloor(timesUs, value, true, true);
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
        return Util.msToUs(result.second);
    }

    @Override
    public com.google.android.exoplayer2.extractor.SeekMap.SeekPoints getSeekPoints(long time) {
        // clamp to the known duration
        time = Util.constrainValue(time, 0, this.durationUs);
        // The arrays are passed swapped, so the lookup runs over positions and the second value
        // comes from timesUs.
        Pair<Long, Long> result = interpolate(Util.usToMs(time), this.positions, this.timesUs);
        com.google.android.exoplayer2.extractor.SeekPoint points = new com.google.android.exoplayer2.extractor.SeekPoint(
                Util.msToUs(result.first), result.second);
        return new com.google.android.exoplayer2.extractor.SeekMap.SeekPoints(points);
    }

    @Override
    public long getDurationUs() {
        // Always -1 here; the stored duration is reported by i() instead.
        return -1L;
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public long i() {
        return durationUs;
    }
}
