package events;

/**
 * PlayerEventSource is the specified interface of Event for player.
 */
public interface PlayerEventSource extends wl0.f_2 {
    /**
     * Get the context of event.
     * @return The context of event
     */
    zl0.k_2 getContext();

    /**
     * Set the state of player for this event.
     * @param playerState The current state of player
     */
    void setPlayerState(zl0.o_2 playerState);

    /**
     * Get the state of player for this event.
     * @return The current state of player
     */
    zl0.o_2 getPlayerState();

    /**
     * Set the AdData for this event.
     * @param data AdData
     */
    void setAdData(zl0.a_2 data);

    /**
     * Get the AdData for this event.
     * @return AdData
     */
    zl0.a_2 getAdData();

    /**
     * Set the playback information for this event.
     * @param playbackInfo The playback information
     */
    void setPlaybackInfo(zl0.n_2 playbackInfo);
}
