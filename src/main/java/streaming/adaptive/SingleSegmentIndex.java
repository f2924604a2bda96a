/*
 * Maps segment numbers of a single-file stream to times and byte ranges held in a SegmentTable's
 * parallel arrays, indexed from zero.
 */
package streaming.adaptive;

import container.SegmentTable;

import com.google.android.exoplayer2.source.dash.manifest.RangedUri;

public final class SingleSegmentIndex implements SegmentIndex {
    private final SegmentTable manifest;
    private final long presentationOffsetUs;

    public SingleSegmentIndex(SegmentTable manifest, long presentationOffsetUs) {
        this.manifest = manifest;
        this.presentationOffsetUs = presentationOffsetUs;
    }

    @Override
    public long getDurationUs(long segmentNum, long periodDurationUs) {
        // The period duration is ignored; each segment's duration comes straight from the table.
        return this.manifest.durationsUs[(int) segmentNum];
    }

    @Override
    public long getTimeUs(long segmentNum) {
        // With a table time of 1000 and an offset of 500 this gives 500; getSegmentNum adds the
        // offset back before its lookup.
        return this.manifest.timesUs[(int) segmentNum] - this.presentationOffsetUs;
    }

    @Override
    public long getFirstSegmentNum(long startTimeUs, long nowUs) {
        return 0L;
    }

    @Override
    public long getNextAvailableTimeUs(long segmentNum, long nowUs) {
        return -9223372036854775807L;
    }

    @Override
    public boolean isExplicit() {
        return true;
    }

    @Override
    public long getSegmentCount(long durationUs) {
        return this.manifest.length;
    }

    @Override
    public RangedUri getSegmentUrl(long segmentNum) {
        int idx = (int) segmentNum;
        SegmentTable table = this.manifest;
        // Each segment is a byte range of sizes[idx] bytes starting at offsets[idx], with no
        // reference path of its own.
        return new RangedUri(null, table.offsets[idx], table.sizes[idx]);
    }

    @Override
    public long getSegmentNum(long timeUs, long periodDurationUs) {
        return this.manifest.getIndex(timeUs + this.presentationOffsetUs);
    }

    @Override
    public long getFirstAvailableSegmentNum() {
        return 0L;
    }

    @Override
    public long getLastSegmentNum(long startTimeUs, long durationUs) {
        // Length minus one, so every table entry is covered; an empty table gives -1.
        return this.manifest.length - 1;
    }
}
