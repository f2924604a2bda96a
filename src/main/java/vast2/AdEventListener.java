/*
 * Callbacks for player-side events: view size changes, mute state, playhead position, seek-related
 * playback transitions drawn from PlaybackEvent2, and ad metadata being attached.
 */
package vast2;

public interface AdEventListener {

    void onViewSizeChange(ViewSize sizeEvent);

    void onVolumeChange(boolean muted);

    void onPositionUpdate(long currentMillis);

    void onSeekEvent(PlaybackEvent2 state, long millis);

    void onAdAttached(SegmentMetadata adData);


    enum PlaybackEvent2 {
        READY,
        START,
        STOP,
        PAUSE,
        RESUME,
        STALL,
        CONTINUE,
        ADVERT_REWIND,
        ADVERT_SKIP,
        SEEK
    }

    enum ViewSize {
        COLLAPSED,
        EXPANDED
    }
}
