package com.valroto.android.video.player;

/**
 * Listener that adds support for {@link #setAdMarkers(long[], boolean[])}.
 */
public interface FoxMediaPlayerGlueListener {
    /**
     * The marker and played-state arrays are passed together, so they are expected to line up by
     * index.
     */
    void setAdMarkers(long[] adMarkerArray, boolean[] playedAds);

    public interface GlueToPlayerListener {
        void onPlay(long time);
        void onRewind(long time);
        void onFastForward(long time);
    }
}
