package com.valroto.android.video.player.args;

/**
 * An item the user can favorite: its id and its type.
 */
public interface StreamFavoritableItem {
    public String getId();
    public String getType();
}
