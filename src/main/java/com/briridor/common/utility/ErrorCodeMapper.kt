package com.briridor.common.utility

import app.neterror.ErrorCode2
import app.neterror.ManifestParserError
import app.neterror.ManifestParserError.ConfigurationError
import app.neterror.ManifestParserError.HttpError
import app.neterror.ManifestParserError.IoError
import app.neterror.ManifestParserError.ManifestFormatError
import app.neterror.ManifestParserError.NoSegmentsError
import app.neterror.ManifestParserError.ReachabilityError
import app.neterror.ManifestParserError.UnknownError
import app.neterror.ManifestParserError.UrlInvalidError
import app.neterror.NetworkError
import java.io.IOException

/**
 * Maps exceptions and error events raised while parsing manifests into
 * ManifestParserError values.
 */
object ErrorCodeMapper {

    /**
     * Maps an exception message to a file I/O sub error code
     */
    private fun toIoSubError(exceptionDescription : String) : ErrorCode2? {
        // Matches on substrings of the message, and the first match wins. An unrecognised message
        // gives null, so IoError may carry no sub code.
        return when {
            exceptionDescription.contains("Failed to write") -> NetworkError.FILE_IO_CANNOT_CREATE_FILE
            exceptionDescription.contains("No such file or directory") -> NetworkError.FILE_IO_CANNOT_OPEN_FILE
            exceptionDescription.contains("open failed: ENOENT") -> NetworkError.FILE_IO_CANNOT_OPEN_FILE
            exceptionDescription.contains("ENOSPC") -> NetworkError.FILE_IO_CANNOT_WRITE_FILE
            else -> {
                Logger2.debug("Unrecognised message in IOSubErrorCode: $exceptionDescription")
                null
            }
        }
    }

    /**
     * The given file name and line are used only when both are set. Otherwise the top frame of the
     * exception is used, and an empty stack trace falls back to the given values.
     */
    @JvmStatic
    fun fromIOException(ioexception: IOException,
                        isRetryable : Boolean,
                        fileName: String? = null,
                        line: Int? = null): ManifestParserError {

        var fName: String?
        var lNumber: Int?
        if ((fileName != null) && (line != null)) {
            fName = fileName
            lNumber = line
        } else {
            try {
                val firstFrame = ioexception.stackTrace[0]
                fName = firstFrame.fileName
                lNumber = firstFrame.lineNumber
            }
            catch (e : IndexOutOfBoundsException) {
                fName = fileName
                lNumber = line
            }
        }

        // The sub code comes from toReachabilityError, not toIoSubError, so an unmatched message
        // yields CONNECTION_UNKNOWN instead of null.
        val errorCode = ioexception.message?.let( { toReachabilityError(it) } )

        return ManifestParserError.IoError(fileName = fName,
                lineNumber = lNumber,
                ioSubErrorCode = errorCode,
                errorDescription = ioexception.message,
                isRetryable = isRetryable)
    }

    /**
     * Maps a numeric error type to a ManifestParserError. Values that are not handled, such as 9,
     * and any type not listed, become UnknownError.
     */
    @JvmStatic
    fun fromErrorEvent(errorType: Int,
                       isRetryable: Boolean = false,
                       url: String? = null,
                       subErrorCode: Int? = null,
                       exceptionDescription: String? = null,
                       fileName: String? = null,
                       line: Int? = null) : ManifestParserError {

        var fName: String?
        var lNumber: Int?
        if((fileName != null) && (line != null)) {
            fName = fileName
            lNumber = line
        }
        else
        {
            try
            {
                // Frame 0 of a new Throwable is this method itself, so the location reported is
                // here and not the caller's.
                val frame = Throwable().stackTrace[0]
                fName = frame.fileName
                lNumber = frame.lineNumber
            }
            catch (e : IndexOutOfBoundsException) {
                fName = fileName
                lNumber = line
            }
        }

        return when(errorType) {
            2 -> {
                Logger2.error("Network error handled in wrong error event handler")
                // An unmatched or absent description falls back to CONNECTION_UNKNOWN.
                val errorCode = exceptionDescription?.let( { toReachabilityError(it) } )
                ReachabilityError(fileName= fName,
                        lineNumber =  lNumber,
                        url = url,
                        reachabilitySubErrorCode = errorCode ?: NetworkError.CONNECTION_UNKNOWN,
                        exceptionDescription = exceptionDescription,
                        isRetryable = isRetryable)
            }
            // Types 3 and 17 both map to HttpError; a missing status code becomes 0 and a missing
            // url becomes "".
            3 -> HttpError(fileName = fName,
                    lineNumber = lNumber,
                    url = url ?: "",
                    statusCode = subErrorCode ?: 0,
                    isRetryable = isRetryable)
            4 -> {
                Logger2.error("IO error handled in wrong error event handler")
                val errorCode = exceptionDescription?.let { toIoSubError(it) }
                IoError(fileName = fName,
                        lineNumber = lNumber,
                        ioSubErrorCode = errorCode,
                        errorDescription = exceptionDescription,
                        isRetryable = isRetryable)
            }
            5 -> ManifestFormatError(fileName = fName,
                    lineNumber = lNumber,
                    url = url ?: "",
                    isRetryable = isRetryable)
            6 -> NoSegmentsError(fileName = fName,
                    lineNumber = lNumber,
                    url = url ?: "",
                    isRetryable = isRetryable)
            7 -> UrlInvalidError(fileName = fName,
                    lineNumber = lNumber,
                    url = url ?: "",
                    isRetryable = isRetryable)
            8 -> UnknownError(fileName= fName,
                    lineNumber = lNumber,
                    exceptionDescription = exceptionDescription ?: url,
                    isRetryable = isRetryable)
            10, 11, 13, 14 -> ConfigurationError(fileName = fName,
                    lineNumber = lNumber,
                    configurationErrorCode = ManifestParserError.ConfigurationErrorCode.CODEC_NOT_FOUND,
                    isRetryable = isRetryable)
            12, 15 -> ConfigurationError(fileName = fName,
                    lineNumber = lNumber,
                    configurationErrorCode = ManifestParserError.ConfigurationErrorCode.RESOLUTION_NOT_FOUND,
                    isRetryable = isRetryable)
            16 -> {
                // subErrorCode is matched against the enum's value; no match falls through to
                // UnknownError.
                val configurationErrorCode = ManifestParserError.ConfigurationErrorCode.values().find { subErrorCode == it.value }
                if (configurationErrorCode == null)
                    Logger2.error("Manifest Configuration Error was raised with no valid value! Reported value was $subErrorCode")

                // The return leaves fromErrorEvent directly, with the ConfigurationError as its
                // result.
                configurationErrorCode?.run {
                    return ConfigurationError(fileName = fName,
                            lineNumber = lNumber,
                            configurationErrorCode = this,
                            isRetryable = isRetryable)
                }

                UnknownError(fileName= fName,
                        lineNumber = lNumber,
                        exceptionDescription = exceptionDescription ?: url,
                        isRetryable = isRetryable)
            }
            17 -> HttpError(fileName= fName,
                    lineNumber = lNumber,
                    url = url ?: "",
                    statusCode = subErrorCode ?: 0,
                    isRetryable = isRetryable)
            else -> {
                Logger2.error("Unrecognized error encountered parsing a HLS manifest: $errorType. Creating a unknown manifest parsing error.")
                UnknownError(fileName= fName,
                        lineNumber = lNumber,
                        exceptionDescription = exceptionDescription ?: url,
                        isRetryable = isRetryable)
            }
        }
    }

    // Returns ManifestFormatError for a disconnected background session,
    // IoError for a file failure, otherwise a ReachabilityError
    @JvmStatic
    fun fromIOExceptionWithCode(ioexception: IOException,
                                isRetryable: Boolean,
                                url: String? = null,
                                fileName: String? = null,
                                line: Int? = null): ManifestParserError {

        var fName: String?
        var lNumber: Int?
        if ((fileName != null) && (line != null)) {
            fName = fileName
            lNumber = line
        } else {
            try {
                val firstFrame = ioexception.stackTrace[0]
                fName = firstFrame.fileName
                lNumber = firstFrame.lineNumber
            }
            catch (e : IndexOutOfBoundsException) {
                fName = fileName
                lNumber = line
            }
        }

        var isNetworkError = false
        var isFileError = false

        val errorCode = ioexception.message?.let( { toReachabilityError(it) } )

        errorCode?.run{
            //Check if disconnected
            isNetworkError = (errorCode.value == NetworkError.BACKGROUND_SESSION_DISCONNECTED.value)
            // The range check depends on the numeric values of the file I/O codes, from
            // CANNOT_CREATE through CANNOT_MOVE, being contiguous.
            isFileError = (errorCode.value >= NetworkError.FILE_IO_CANNOT_CREATE_FILE.value)
                    && (errorCode.value <= NetworkError.FILE_IO_CANNOT_MOVE_FILE.value)
        }

        // A disconnected background session is checked first, so it is reported as a manifest
        // format error before the file check runs.
        return when {
            isNetworkError -> {
                ManifestParserError.ManifestFormatError(
                        fileName = fName,
                        lineNumber = lNumber,
                        url = url ?: "",
                        isRetryable = isRetryable
                )
            }
            isFileError -> {
                // The IoError sub code is computed again with toIoSubError, which may give null
                // even when isFileError is true.
                val subError = ioexception.message?.let( { toIoSubError(it) } )
                ManifestParserError.IoError(
                        fileName = fName,
                        lineNumber = lNumber,
                        ioSubErrorCode = subError,
                        errorDescription = ioexception.message ?: "",
                        isRetryable = isRetryable
                )
            }
            else -> ReachabilityError(fileName = fName,
                    lineNumber = lNumber,
                    url = url,
                    reachabilitySubErrorCode = errorCode ?: NetworkError.CONNECTION_UNKNOWN,
                    exceptionDescription = ioexception.message,
                    isRetryable = isRetryable
            )
        }

    }

    /**
     * Converts exception messages into reachability error codes
     */
    @JvmStatic
    fun toReachabilityError(exceptionDescription: String): NetworkError {
        // Order matters, since the first substring found wins. For example, a message with both
        // "SSL" and "ENOSPC" maps to SSL_SECURE_CONNECTION_FAILED.
        return when {
            exceptionDescription.contains("Failed to write") -> NetworkError.FILE_IO_CANNOT_CREATE_FILE
            exceptionDescription.contains("Unable to resolve host") -> NetworkError.DNS_UNKNOWN_HOST
            exceptionDescription.contains("SSL") -> NetworkError.SSL_SECURE_CONNECTION_FAILED
            exceptionDescription.contains("Failed to populate") -> NetworkError.BACKGROUND_SESSION_DISCONNECTED
            exceptionDescription.contains("Failed to parse") -> NetworkError.BACKGROUND_SESSION_DISCONNECTED
            exceptionDescription.contains("Could not open url") -> NetworkError.CONNECTION_BAD_URL
            exceptionDescription.contains("Manifest not available from http connection") -> NetworkError.CONNECTION_REQUEST_BODY_STREAM_EXHAUSTED
            exceptionDescription.contains("Source missing from connection") -> NetworkError.CONNECTION_REQUEST_BODY_STREAM_EXHAUSTED
            exceptionDescription.contains("Cannot parse url") -> NetworkError.CONNECTION_UNKNOWN
            exceptionDescription.contains("No such file or directory") -> NetworkError.FILE_IO_CANNOT_OPEN_FILE
            exceptionDescription.contains("open failed: ENOENT") -> NetworkError.FILE_IO_CANNOT_OPEN_FILE
            exceptionDescription.contains("ENOSPC") -> NetworkError.FILE_IO_CANNOT_WRITE_FILE
            else -> {
                Logger2.debug("Unrecognised message in reachabilitySubErrorCode: ${exceptionDescription}")
                NetworkError.CONNECTION_UNKNOWN
            }
        }
    }

}
