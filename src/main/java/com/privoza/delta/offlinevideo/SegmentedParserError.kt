package com.privoza.delta.offlinevideo

// Error codes for the completion callback
enum class SegmentedParserError(val errorCode: Int) {
    /**
     * A normal result. No error has occurred.
     */
    NO_ERROR(0),
    /**
     * An operation was cancelled.
     */
    CANCEL_ERROR(1),
    /**
     * The file could not be accessed.
     */
    IO_ERROR(2), // file could not be accessed
    /**
     * The parser failed to parse the file provided.
     */
    PARSE_ERROR(3),
    /**
     * The content of the request failed to conform to the mpeg standards.
     */
    CONTENT_ERROR(4),
    /**
     * The url provided for the segmented asset playlist is invalid.
     */
    INVALID_URL_ERROR(5),
    /**
     * The parser has failed to complete the request.
     */
    UNKNOWN_ERROR(6),
    /**
     * Far apart from the parser codes 0 to 6, so it is easy to tell apart from a parse failure.
     */
    SERVICE_CONNECTION_ERROR(1001)
}
