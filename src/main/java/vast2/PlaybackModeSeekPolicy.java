/*
 * Seek policy whose only behaviour is willSeekTo: in LIVE mode a seek resolves to the min
 * argument, and in any other mode to the requested start. Skip and seek notifications are ignored.
 */
package vast2;

import java.util.List;

public class PlaybackModeSeekPolicy implements AdPlaybackObserver
{
    public PlaybackModeSeekPolicy(final PlaybackSession.StreamType playbackMode)
    {
        setPlaybackMode(playbackMode);
    }

    @Override
    public void setPlaybackMode(final PlaybackSession.StreamType playbackMode)
    {
        this.playbackMode = playbackMode;
    }

    @Override
    public void didSkip(final long playheadAt, final long playheadTo, final List adsBetween)
    {
        // NOP //
    }

    @Override
    public void didSeek(final long playheadAt, final long playheadTo, final List adsBetween)
    {
        // NOP //
    }

    @Override
    public long willSeekTo(final long start, final List adsBetween, final long min)
    {
        // playbackMode must be non-null here, since a switch on a null enum throws
        // NullPointerException.
        switch (playbackMode) {
            case LIVE:
                return min;
            default:
                return start;
        }
    }

    private PlaybackSession.StreamType playbackMode = null;
}
