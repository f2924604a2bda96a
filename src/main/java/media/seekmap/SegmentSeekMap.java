package media.seekmap;

import com.google.android.exoplayer2.audio.MpegAudioUtil;

import com.google.android.exoplayer2.extractor.ConstantBitrateSeekMap;

/**
 * A {@link SeekMap} built on {@link ConstantBitrateSeekMap}, configured from the fields of the
 * given header.
 */
/* package */ final class SegmentSeekMap extends ConstantBitrateSeekMap implements SeekMap {

  public SegmentSeekMap(
      long firstSegmentOffsetInIndex,
      long firstSegmentTimeUsInIndex,
      MpegAudioUtil.Header segmentIndex,
      boolean durationKnown) {
    super(firstSegmentOffsetInIndex, firstSegmentTimeUsInIndex, segmentIndex.bitrate,
        segmentIndex.frameSize, durationKnown);
  }

  @Override
  public long getPosition(long timeUs) {
    return getTimeUsAtPosition(timeUs);
  }

  @Override
  public long getDurationUs() {
    // Always -1, whatever durationKnown was passed to the superclass.
    return -1L;
  }

}
