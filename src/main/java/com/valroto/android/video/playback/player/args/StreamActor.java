package com.valroto.android.video.playback.player.args;

/**
 * Representation of the actors relevant to the currently selected StreamMedia
 */
public interface StreamActor {
    /**
     * Gets the character portrayed by the actor.
     * @return character portrayed by the actor.
     */
    String getCharacterName();

    /**
     * Gets what credits (if any) are related to the actor.
     * @return credits for the actor
     */
    String getCreditType();

    /**
     * Gets the name of the actor.
     * @return name of the actor.
     */
    String getName();

    /**
     * Gets the id of the actor.
     * @return id of the actor.
     */
    String getPersonId();

    /**
     * Gets what type of actor is involved.
     * @return type of actor.
     */
    String getType();
}
