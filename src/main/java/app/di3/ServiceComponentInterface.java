package app.di3;

/**
 * Public type returned by the ServiceComponent builder.
 */
public interface ServiceComponentInterface extends DownloadState {
}
