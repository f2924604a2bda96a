package com.briridor.virtuososdk.autodownload;

/**
 * Thrown by the playlist manager and playlists when the arguments of a playlist operation are
 * rejected (empty asset id, missing playlist name, duplicate asset) or the database insert for
 * a playlist or playlist item fails.  Unchecked: callers such as clear() throw it without
 * declaring it, and others catch it around code that does not declare it.
 */
public class IllegalPlaylistArgumentsException extends IllegalArgumentException {

    public IllegalPlaylistArgumentsException(String message) {
        super(message);
    }
}
