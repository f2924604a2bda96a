/*
 * Declares a contract that opens a StorageStream for a URL string and may fail with an
 * IOException.
 */
package app.storage;

import java.io.IOException;

public interface StreamOpener {
    StorageStream open(String url) throws IOException;
}
