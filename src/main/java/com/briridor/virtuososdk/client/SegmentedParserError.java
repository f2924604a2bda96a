package com.briridor.virtuososdk.client;

/**
 * Class that contains the error values that may be reported by the segmented parser.
 */
public final class SegmentedParserError {
    /**
     * The parser has completed without error.
     */
    public static final int NO_ERROR = 0;
    /**
     * A cancel error occurred.
     */
    public static final int CANCEL_ERROR = 1;
    /**
     * An IO exception occurred.
     */
    public static final int IO_ERROR = 2;
    /**
     * A parse exception occurred.
     */
    public static final int PARSE_ERROR = 3;
    /**
     * A content exception occurred.
     */
    public static final int CONTENT_ERROR = 4;
    /**
     * An invalid URL error occurred.
     * not a legitimate start url.
     */
    public static final int INVALID_URL_ERROR = 5;
    /**
     * An unknown error occurred.
     */
    public static final int UNKNOWN_ERROR = 6;
    /**
     * An asset with this ID already exists
     */
    public static final int DUPLICATE_ASSET_ID_ERROR = 7;
    /**
     * The filter failed at both resolution and codec.
     */
    public static final int FILTER_ERROR_RESOLUTION_AND_CODEC = 8;
    /**
     * The filter failed at codec but not resolution.
     */
    public static final int FILTER_ERROR_CODEC_NOT_RESOLUTION = 9;
    /**
     * The filter failed at resolution but not codec
     */
    public static final int FILTER_ERROR_RESOLUTION_NOT_CODEC = 10;
    /**
     * The filter failed because resolution or codec did not pass
     */
    public static final int FILTER_ERROR_RESOLUTION_OR_CODEC = 11;
    /**
     * The codec filter failed
     */
    public static final int CODEC_FILTER_ERROR = 12;
    /**
     * The resolution filter failed
     */
    public static final int RESOLUTION_FILTER_ERROR=13;
    /**
     * A simultaneous access error occurred.
     */
    public static final int SIMULTANEOUS_ACCESS_ERROR=14;

    /**
     * DRM failure during parse.
     */
    public static final int DRM_FAIL_ON_PARSE=15;

     /**
      * Sits outside the 0 to 15 parser range, so callers must not assume codes are contiguous.
      */
     public static final int SERVICE_CONNECTION_ERROR=1001;

    /**
     * This class cannot be instantiated.
     */
    private SegmentedParserError() {}
}
