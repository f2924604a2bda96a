/*
 * Event streams for player state and user actions, each exposed as an untyped Observable.
 * Subscribers must know the item type of each stream.
 */
package com.privoza.delta.videoplayer.mpf;

import io.reactivex.Observable;

public interface PlayerControls {
    Observable observeAdBreak();

    Observable observeBuffering();

    Observable observeDuration();

    Observable observeEnd();

    Observable observeError();

    Observable observeGeoBlocked();

    Observable observeLoading();

    Observable observePosition();

    Observable observeQuality();

    Observable observeReady();

    Observable observeSeekComplete();

    Observable observeState();

    Observable observeSubtitles();

    Observable observeTrackChange();

    Observable observeVolume();

    /**
     * The two click streams report user actions on the controls, while the observe streams report
     * changes in player state.
     */
    Observable onPauseClicked();

    Observable onPlayClicked();
}
