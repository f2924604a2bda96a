/*
 * Pairs a player screen response with a pre-play response so both results travel as one value;
 * either may be null.
 */
package com.valroto.android.video.playback.api.models;

public class PlaybackResponse {
    public PlayerScreenResponse playerScreenResponse;
    public PrePlayResponse prePlayResponse;

    public PlaybackResponse() {
    }

    public PlaybackResponse(PlayerScreenResponse playerScreenResponse, PrePlayResponse prePlayResponse) {
        this.playerScreenResponse = playerScreenResponse;
        this.prePlayResponse = prePlayResponse;
    }
}
