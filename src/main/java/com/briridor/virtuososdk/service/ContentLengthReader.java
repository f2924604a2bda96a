/*
 * Reads a connection's Content-Length header as a long; getContentLengthLong gives -1 when
 * unknown.
 */
package com.briridor.virtuososdk.service;

import java.net.HttpURLConnection;

public class ContentLengthReader {

    private HttpURLConnection connection;

    public ContentLengthReader(HttpURLConnection connection) {
        this.connection = connection;
    }

    public long getContentLength() {
        return connection.getContentLengthLong();
    }
}
