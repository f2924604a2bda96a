package media.seekmap;

/**
 * A {@link com.google.android.exoplayer2.extractor.SeekMap} that also maps a time to a position.
 */
/* package */ interface SeekMap extends com.google.android.exoplayer2.extractor.SeekMap {

    long getPosition(long timeUs);

    long i();
}
