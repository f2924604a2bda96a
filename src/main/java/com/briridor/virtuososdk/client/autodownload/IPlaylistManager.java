package com.briridor.virtuososdk.client.autodownload;

import android.database.Cursor;
import android.net.Uri;

import java.util.List;

/**
 * Creates, finds and clears the auto-download playlists.
 */
public interface IPlaylistManager
{
    /**
     * @return the content URI of the playlists
     */
    Uri CONTENT_URI();

    /**
     * @return the name of a playlist item status value
     */
    String PlaylistItemStatusAsString(int status);

    /**
     * @return the name of a playlist status value
     */
    String PlaylistStatusString(int status);

    /**
     * Stores the playlist's new items.
     * @return true if the playlist was stored
     */
    boolean append(IPlaylist playlist);

    /**
     * Removes the items of the named playlist.
     * @return true if the playlist was cleared
     */
    boolean clear(String playlistName);

    /**
     * Removes every playlist and its items.
     * @return true if the playlists were cleared
     */
    boolean clearAll();

    /**
     * Creates an empty playlist.
     */
    IPlaylist create(IPlaylistConfig config);

    /**
     * Creates a playlist holding the assets.
     */
    IPlaylist create(IPlaylistConfig config, List<String> assetIds) throws IllegalArgumentException;

    /**
     * Stores a new playlist.
     * @return true if the playlist was stored
     */
    boolean create(IPlaylist playlist);

    /**
     * @return the named playlist, or null
     */
    IPlaylist find(String name);

    /**
     * @return every playlist
     */
    List<IPlaylist> findAllPlaylists();

    /**
     * @return a cursor over the playlists
     */
    Cursor getCursor();

    /**
     * @return a cursor over the playlists that match the selection
     */
    Cursor getCursor(String[] projection, String selection, String[] selectionArgs);

    /**
     * @return a cursor over the playlists that match the selection, in the given order
     */
    Cursor getCursor(String[] projection, String selection, String[] selectionArgs, String sortBy);
}
