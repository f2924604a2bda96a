/*
 * Each public entry point first settles a source file and line, using the caller's fileName and
 * line only when both are given and otherwise a top stack frame. It then derives a sub-error code
 * by matching substrings of a message against tables in toReachabilityError and the private
 * toIoSubError, where the first match wins. fromErrorEvent dispatches on a numeric errorType,
 * while the two IOException mappers pick the error class from the matched code.
 */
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
        // Unlike toReachabilityError, an unmatched message yields null rather than a default code,
        // so callers get an IoError with no subErrorCode; matching is case-sensitive, so "enospc"
        // falls to the else branch.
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
     * A null message leaves subErrorCode null; otherwise the code comes from toReachabilityError,
     * which never returns null, so an unmatched message gives CONNECTION_UNKNOWN. The result is an
     * IoError whatever the code.
     */
    @JvmStatic
    fun fromIOException(ioexception: IOException,
                        pelvaRa: Boolean?,
                        fileName: String? = null,
                        line: Int? = null): ManifestParserError {

        var fName: String?
        var lNumber: Int?
        if ((fileName != null) && (line != null)) {
            fName = fileName
            lNumber = line
        } else {
            // If either fileName or line is missing, both come from the exception's top frame. An
            // empty stack trace throws ArrayIndexOutOfBoundsException, a subclass of
            // IndexOutOfBoundsException, and the catch falls back to the caller's values; for
            // example, fileName "A.kt" with line null gives source "A.kt" and sourceIndex null.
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

        val errorCode = ioexception.message?.let( { toReachabilityError(it) } )

        return ManifestParserError.IoError(source = fName,
                sourceIndex = lNumber,
                subErrorCode = errorCode,
                errorMessage = ioexception.message,
                subErrorMessage = null,
                pelvaRa = pelvaRa)
    }

    @JvmStatic
    fun fromErrorEvent(errorType: Int,
                       pelvaRa: Boolean? = false,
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
                // No throwable is passed in, so the new Throwable's top frame is the point where
                // it is created inside fromErrorEvent, not the place that raised the event.
                val frame = Throwable().stackTrace[0]
                fName = frame.fileName
                lNumber = frame.lineNumber
            }
            catch (e : IndexOutOfBoundsException) {
                fName = fileName
                lNumber = line
            }
        }

        // The log marks errorType 2 and 4 as reaching the wrong handler, but they are still
        // mapped. Types 3 and 17 produce identical HttpError values.
        return when(errorType) {
            2 -> {
                Logger2.error("Network error handled in wrong error event handler")
                val errorCode = exceptionDescription?.let( { toReachabilityError(it) } )
                // When exceptionDescription is null, no matching runs and the sub-code falls back
                // to CONNECTION_UNKNOWN; url, not the description, becomes errorMessage.
                ReachabilityError(source = fName,
                        sourceIndex = lNumber,
                        errorMessage = url,
                        reachabilitySubErrorCode = errorCode ?: NetworkError.CONNECTION_UNKNOWN,
                        subErrorMessage = exceptionDescription,
                        pelvaRa = pelvaRa)
            }
            // A missing url becomes an empty string, and a missing subErrorCode gives response
            // code 0.
            3 -> HttpError(source = fName,
                    sourceIndex = lNumber,
                    url = url ?: "",
                    responseCode = subErrorCode ?: 0,
                    pelvaRa = pelvaRa)
            4 -> {
                Logger2.error("IO error handled in wrong error event handler")
                val errorCode = exceptionDescription?.let { toIoSubError(it) }
                IoError(source = fName,
                        sourceIndex = lNumber,
                        subErrorCode = errorCode,
                        errorMessage = exceptionDescription,
                        subErrorMessage = null,
                        pelvaRa = pelvaRa)
            }
            5 -> ManifestFormatError(source = fName,
                    sourceIndex = lNumber,
                    url = url ?: "",
                    pelvaRa = pelvaRa)
            6 -> NoSegmentsError(source = fName,
                    sourceIndex = lNumber,
                    url = url ?: "",
                    pelvaRa = pelvaRa)
            7 -> UrlInvalidError(source = fName,
                    sourceIndex = lNumber,
                    url = url ?: "",
                    pelvaRa = pelvaRa)
            8 -> UnknownError(source = fName,
                    sourceIndex = lNumber,
                    errorMessage = exceptionDescription ?: url,
                    pelvaRa = pelvaRa)
            // Types 10, 11, 13 and 14 all report CODEC_NOT_FOUND, and 12 and 15 report
            // RESOLUTION_NOT_FOUND, whatever subErrorCode holds.
            10, 11, 13, 14 -> ConfigurationError(source = fName,
                    sourceIndex = lNumber,
                    errorCode = ManifestParserError.ConfigurationErrorCode.CODEC_NOT_FOUND,
                    pelvaRa = pelvaRa)
            12, 15 -> ConfigurationError(source = fName,
                    sourceIndex = lNumber,
                    errorCode = ManifestParserError.ConfigurationErrorCode.RESOLUTION_NOT_FOUND,
                    pelvaRa = pelvaRa)
            16 -> {
                // Type 16 carries the configuration code in subErrorCode, matched against each
                // enum constant's value; a subErrorCode equal to RESOLUTION_NOT_FOUND's value
                // yields a ConfigurationError with that code.
                val configurationErrorCode = ManifestParserError.ConfigurationErrorCode.values().find { subErrorCode == it.value }
                if (configurationErrorCode == null)
                    Logger2.error("Manifest Configuration Error was raised with no valid value! Reported value was $subErrorCode")

                // The return inside the inline run exits fromErrorEvent itself, so the
                // UnknownError below is built only when no enum constant matched.
                configurationErrorCode?.run {
                    return ConfigurationError(source = fName,
                            sourceIndex = lNumber,
                            errorCode = this,
                            pelvaRa = pelvaRa)
                }

                UnknownError(source = fName,
                        sourceIndex = lNumber,
                        errorMessage = exceptionDescription ?: url,
                        pelvaRa = pelvaRa)
            }
            17 -> HttpError(source = fName,
                    sourceIndex = lNumber,
                    url = url ?: "",
                    responseCode = subErrorCode ?: 0,
                    pelvaRa = pelvaRa)
            else -> {
                // Any other errorType, such as 0, 1 or 9, is logged and mapped to UnknownError,
                // preferring exceptionDescription over url as the message.
                Logger2.error("Unrecognized error encountered parsing a HLS manifest: $errorType. Creating a unknown manifest parsing error.")
                UnknownError(source = fName,
                        sourceIndex = lNumber,
                        errorMessage = exceptionDescription ?: url,
                        pelvaRa = pelvaRa)
            }
        }
    }

    // Returns ManifestFormatError for a disconnected background session,
    // IoError for a file failure, otherwise a ReachabilityError
    @JvmStatic
    fun fromIOExceptionWithCode(ioexception: IOException,
                                pelvaRa: Boolean?,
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

        // Both flags stay false when the message is null, which leads to the ReachabilityError
        // branch with CONNECTION_UNKNOWN.
        var isNetworkError = false
        var isFileError = false

        val errorCode = ioexception.message?.let( { toReachabilityError(it) } )

        errorCode?.run{
            //Check if disconnected
            isNetworkError = (errorCode.value == NetworkError.BACKGROUND_SESSION_DISCONNECTED.value)
            // The file range is inclusive and compared through each constant's value field, so any
            // code whose value lies between those of FILE_IO_CANNOT_CREATE_FILE and
            // FILE_IO_CANNOT_MOVE_FILE counts.
            isFileError = (errorCode.value >= NetworkError.FILE_IO_CANNOT_CREATE_FILE.value)
                    && (errorCode.value <= NetworkError.FILE_IO_CANNOT_MOVE_FILE.value)
        }

        // isNetworkError is tested first and wins; for example, "Failed to parse playlist" maps to
        // BACKGROUND_SESSION_DISCONNECTED and returns a ManifestFormatError with url, or "" when
        // url is null. For file errors the sub-code is recomputed with toIoSubError, which can
        // differ from errorCode and may be null.
        return when {
            isNetworkError -> {
                ManifestParserError.ManifestFormatError(
                        source = fName,
                        sourceIndex = lNumber,
                        url = url ?: "",
                        pelvaRa = pelvaRa
                )
            }
            isFileError -> {
                val subError = ioexception.message?.let( { toIoSubError(it) } )
                ManifestParserError.IoError(
                        source = fName,
                        sourceIndex = lNumber,
                        subErrorCode = subError,
                        errorMessage = ioexception.message ?: "",
                        subErrorMessage = null,
                        pelvaRa = pelvaRa
                )
            }
            else -> ReachabilityError(source = fName,
                    sourceIndex = lNumber,
                    errorMessage = url,
                    reachabilitySubErrorCode = errorCode ?: NetworkError.CONNECTION_UNKNOWN,
                    subErrorMessage = ioexception.message,
                    pelvaRa = pelvaRa
            )
        }

    }

    /**
     * Converts exception messages into reachability error codes
     */
    @JvmStatic
    fun toReachabilityError(exceptionDescription: String): NetworkError {
        // Order settles messages that hold several substrings: "SSL" is tested before "Failed to
        // parse", so "Failed to parse SSL reply" gives SSL_SECURE_CONNECTION_FAILED, and "Failed
        // to write" wins over "ENOSPC". Matching is case-sensitive, and an unmatched message is
        // logged and gives CONNECTION_UNKNOWN rather than null.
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
