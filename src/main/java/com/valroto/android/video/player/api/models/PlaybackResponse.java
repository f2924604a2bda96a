/*
 * Pairs a PlayerScreenResponse with a PrePlayResponse in public mutable fields; the no-argument
 * constructor leaves both fields null until they are assigned.
 */
package com.valroto.android.video.player.api.models;

public class PlaybackResponse {

    public PlayerScreenResponse playerScreenResponse;
    public PrePlayResponse prePlayResponse;


    public PlaybackResponse() {}

    public PlaybackResponse(PlayerScreenResponse playerScreenResponse, PrePlayResponse prePlayResponse) {
        this.playerScreenResponse = playerScreenResponse;
        this.prePlayResponse = prePlayResponse;
    }
}
