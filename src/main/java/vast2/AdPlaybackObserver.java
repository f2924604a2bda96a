/*
 * Callbacks around seeking and skipping across ad breaks; willSeekTo returns a position, so the
 * implementer decides the seek target.
 */
package vast2;

import java.util.List;

public interface AdPlaybackObserver {

    void didSeek(long fromMillis, long toMillis, List<AdBreak2> adverts);

    void didSkip(long fromMillis, long toMillis, List<AdBreak2> adverts);

    long willSeekTo(long toMillis, List<AdBreak2> adverts, long fromMillis);

    void setPlaybackMode(PlaybackSession.StreamType streamType);
}
