/*
 * Read-only view of one credited person: name, character name, credit type, person id and type,
 * all as strings.
 */
package com.valroto.android.video.player.args;

public interface StreamActor {
    public String getCharacterName();
    public String getCreditType();
    public String getName();
    public String getPersonId();
    public String getType();
}
