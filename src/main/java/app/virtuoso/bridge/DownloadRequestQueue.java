/*
 * Accepts download requests described by type, asset id, content type, MIME type and priority,
 * reporting success as a boolean.
 */
package app.virtuoso.bridge;

public interface DownloadRequestQueue {
    boolean enqueueRequest(int requestType, String assetId, String contentType, String mimeType, int priority);

    boolean remove();
}
