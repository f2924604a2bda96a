package events;

/**
 * PlayerEvent is the default for all basic Player events.
 */
public abstract class PlayerEvent extends wl0.a_2 implements PlayerEventSource {
    /**
     * Seeking status.
     */
    protected boolean seeking = false;

    /**
     * Player context object.
     */
    protected zl0.k_2 context;

    /**
     * State of player.
     */
    protected zl0.o_2 playerState;

    /**
     * Ad for this event.
     */
    protected zl0.a_2 adData;

    /**
     * Session information for this event.
     */
    protected zl0.b_2 sessionInfo;

    /**
     * Playback information for this event.
     */
    protected zl0.n_2 playbackInfo;

    /**
     * Constructor.
     * @param context The context of the event
     */
    public PlayerEvent(zl0.k_2 context) {
        // The context is stored without a null check, so getContext() returns whatever was passed
        // in.
        this.context = context;
    }

    /**
     * Always true for every PlayerEvent, and no subclass shown overrides it.
     */
    @Override
    public boolean h() {
        return true;
    }

    /**
     * @see PlayerEventSource
     */
    @Override
    public zl0.k_2 getContext() {
        return context;
    }

    /**
     * @see PlayerEventSource
     */
    @Override
    public void setPlayerState(zl0.o_2 playerState) {
        // Player state, ad data, session info and playback info all start as null. They stay null
        // until their setters are called.
        this.playerState = playerState;
    }

    /**
     * @see PlayerEventSource
     */
    @Override
    public zl0.o_2 getPlayerState() {
        return playerState;
    }

    /**
     * @see PlayerEventSource
     */
    @Override
    public void setAdData(zl0.a_2 data) {
        this.adData = data;
    }

    /**
     * @see PlayerEventSource
     */
    @Override
    public zl0.a_2 getAdData() {
        return adData;
    }

    /**
     * @see PlayerEventSource
     */
    @Override
    public void setPlaybackInfo(zl0.n_2 playbackInfo) {
        this.playbackInfo = playbackInfo;
    }

    /**
     * Defaults to false. Only AdEvent subclasses override it to return true.
     */
    public boolean isAdEvent() {
        return false;
    }

    /**
     * False unless a subclass sets the flag. SeekingEvent sets it to true in its constructor.
     */
    public boolean isSeeking() {
        return seeking;
    }

    /**
     * Session info has no counterpart in PlayerEventSource, so it is reachable only through a
     * PlayerEvent reference.
     */
    public void setSessionInfo(zl0.b_2 sessionInfo) {
        this.sessionInfo = sessionInfo;
    }

    public zl0.b_2 getSessionInfo() {
        return sessionInfo;
    }
    /**
     * This getter is not part of PlayerEventSource, which declares only the setter.
     */
    public zl0.n_2 getPlaybackInfo() {
        return playbackInfo;
    }
}
