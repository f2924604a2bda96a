/*
 * Declares removal of a cached item, by segment details or with no arguments, and deletion reason
 * codes.
 */
package com.briridor.virtuososdk.internal.interfaces;

public interface IFileManager {

    /**
     * The three deletion reasons are distinct codes 0, 1 and 2.
     */
    int DELETION_REASON_USER = 0;
    int DELETION_REASON_REMOTE = 1;
    int DELETION_REASON_INTERNAL = 2;

    /**
     * Delete item from cache
     */
    boolean remove(int type, String parentUUID, String partialPath, String mimeType, int downloadType);

    boolean remove();
}
