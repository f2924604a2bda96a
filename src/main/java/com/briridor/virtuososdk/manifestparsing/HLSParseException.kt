package com.briridor.virtuososdk.manifestparsing

/**
 * Custom exception class for HLS parse errors
 *
 * @property errorCode parsing error code
 * @property subErrorCode parsing sub-error code
 * @property subErrorMessage some more detailed error information
 * @property url url to the manifest
 */
class HLSParseException internal constructor(val errorCode: Int,
                                             message: String, val subErrorCode: Int,
                                             val subErrorMessage: String,
                                             val url: String? = null, val sourceLine: Int?,
                                             val sourceFile: String? = null) : Exception(message)
