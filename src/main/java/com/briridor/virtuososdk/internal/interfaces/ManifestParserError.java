/*
 * Defines the integer error codes for manifest parsing as constants numbered 0 through 15, plus a
 * base value placed just after them.
 */
package com.briridor.virtuososdk.internal.interfaces;

/**
 * {@hide}
 */
public final class ManifestParserError {

    /**
     * The private constructor stops instantiation, so the class only serves as a holder for static
     * codes.
     */
    private ManifestParserError(){}

    public static final int NO_ERROR = 0;
    public static final int CANCEL_ERROR = 1;
    public static final int IO_ERROR = 2;
    public static final int PARSE_ERROR = 3;
    public static final int CONTENT_ERROR = 4;
    public static final int INVALID_URL_ERROR = 5;
    public static final int UNKNOWN_ERROR = 6;
    public static final int DUPLICATE_ASSET_ID_ERROR = 7;
    public static final int FILTER_ERROR_RESOLUTION_AND_CODEC = 8;
    public static final int FILTER_ERROR_CODEC_NOT_RESOLUTION = 9;
    public static final int FILTER_ERROR_RESOLUTION_NOT_CODEC = 10;
    public static final int FILTER_ERROR_RESOLUTION_OR_CODEC = 11;
    public static final int CODEC_FILTER_ERROR = 12;
    public static final int RESOLUTION_FILTER_ERROR = 13;
    public static final int SIMULTANEOUS_ACCESS_ERROR = 14;
    public static final int DRM_FAIL_ON_PARSE_ERROR = 15;
    /**
     * This is derived from the last predefined code, so 15 + 1 = 16, and values counted up from it
     * stay clear of codes 0 to 15.
     */
    public static final int BASE_CUSTOM_ERROR = DRM_FAIL_ON_PARSE_ERROR + 1;

}
