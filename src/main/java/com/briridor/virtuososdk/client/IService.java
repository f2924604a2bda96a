package com.briridor.virtuososdk.client;

/**
 * Client connection to the download service. Calls other than bind, unbind and isBound need a
 * bound service and throw {@link ServiceException} when it is not connected.
 */
public interface IService {

    /**
     * Told when the connection to the download service is made or lost.
     */
    interface IConnectionObserver {
        void connected();

        void disconnected();
    }

    /**
     * Binds to the download service.
     * @return true if the bind was requested
     */
    boolean bind();

    /**
     * Unbinds from the download service.
     */
    void unbind();

    /**
     * @return true while connected to the download service.
     */
    boolean isBound();

    /**
     * Sets the single observer told about connection changes.
     */
    void setConnectionObserver(IConnectionObserver observer);

    /**
     * @return the engine status code of the downloader.
     */
    int getStatus() throws ServiceException;

    void pauseDownloads() throws ServiceException;

    void resumeDownloads() throws ServiceException;

    double getCurrentThroughput() throws ServiceException;

    double getOverallThroughput() throws ServiceException;

    double getWindowedThroughput() throws ServiceException;
}
