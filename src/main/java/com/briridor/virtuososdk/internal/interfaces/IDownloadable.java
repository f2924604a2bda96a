package com.briridor.virtuososdk.internal.interfaces;

/**
 * Download state the engine updates on anything it downloads, assets and segments alike. Sizes
 * are in bytes.
 */
public interface IDownloadable {

    /**
     * @param status one of the download status codes.
     */
    void setDownloadStatus(int status);

    /**
     * @param cl the content length the server reported.
     */
    void setContentLength(double cl);

    /**
     * @param cs the number of bytes downloaded so far.
     */
    void setCurrentSize(double cs);

    /**
     * @param es the number of bytes expected in total.
     */
    void setExpectedSize(double es);

    /**
     * @param code the status code of the last download attempt.
     */
    void setStatusCode(int code);
}
