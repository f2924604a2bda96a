package media.seekmap;

import od0.u0_2;

import vd0.d_2;

/**
 * A {@link SeekMap} built on {@link d_2}, configured from the fields of the given header.
 */
/* package */ final class SegmentSeekMap extends d_2 implements SeekMap {

  public SegmentSeekMap(
      long firstSegmentOffsetInIndex,
      long firstSegmentTimeUsInIndex,
      u0_2.a_2 segmentIndex,
      boolean durationKnown) {
    super(firstSegmentOffsetInIndex, firstSegmentTimeUsInIndex, segmentIndex.f,
        segmentIndex.c, durationKnown);
  }

  @Override
  public long getPosition(long timeUs) {
    return c(timeUs);
  }

  @Override
  public long getDurationUs() {
    // Always -1, whatever durationKnown was passed to the superclass.
    return -1L;
  }

}
