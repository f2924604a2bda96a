package app.download.model;

/**
 * Marker interface declaring no methods or constants at all.
 */
public interface DownloadMarker {
}
