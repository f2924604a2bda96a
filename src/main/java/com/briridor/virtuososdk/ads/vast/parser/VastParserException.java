package com.briridor.virtuososdk.ads.vast.parser;

/**
 * Raised by the VAST/VMAP parsers. The code says what failed: 2 for IO errors while reading or
 * fetching a document, 3 for malformed XML (the message then carries the line and column).
 */
public class VastParserException extends Exception {

    private final int mErrorCode;

    public VastParserException(String message, int errorCode, Throwable cause) {
        super(message, cause);
        mErrorCode = errorCode;
    }

    /**
     * @return 2 for an IO error, 3 for an XML error
     */
    public int getErrorCode() {
        return mErrorCode;
    }
}
