/*
 * Models manifest fetch and parse failures as a closed family of PlayerError subclasses. Each
 * subclass fixes its main code to one private ManifestErrorCode entry and packs its own arguments
 * into an EventError. Source, sourceIndex and pelvaRa pass unchanged to PlayerError, whose
 * buildDescription reads the category, codes and messages set here. ConfigurationErrorCode is
 * public so callers can supply the detail code that ConfigurationError stores as its sub-code.
 */
package app.neterror

/**
 * The private constructor lets only the nested subclasses below create instances, so the main code
 * of every ManifestParserError is a ManifestErrorCode.
 */
sealed class ManifestParserError private constructor(
    source: String?,
    sourceIndex: Int?,
    eventError: EventError,
    pelvaRa: Boolean?,
) : PlayerError(source, sourceIndex, eventError, pelvaRa) {
    /**
     * Shared by all subclasses; buildDescription prints it as the header line before the codes.
     */
    override val errorCategory: String
        get() = "Manifest Parser Error (Errors that occur while fetching or parsing manifests for segmented assets.)"

    /**
     * Compares numeric values, so only UnknownError (2009) reports false; every other subclass,
     * including ConfigurationError with 2008, stays retryable.
     */
    override val isRetryable: Boolean
        get() = eventError.errorCode.value() != ManifestErrorCode.UNKNOWN_ERROR.value

    /**
     * Private so the 2000–2009 main codes can be attached only through the subclasses; value()
     * returns the constructor number that buildDescription prints after "Code:".
     */
    private enum class ManifestErrorCode(
        val value: Int,
    ) : ErrorCode2 {
        NETWORK_REACHABILITY_ERROR(2000),
        HTTP_ERROR(2001),
        MIME_TYPES_INVALID(2002),
        IO_ERROR(2003),
        MANIFEST_FORMAT_INVALID(2004),
        NO_ASSET_SEGMENTS(2005),
        URL_INVALID(2006),
        DUPLICATE_ASSET_IDS(2007),
        CONFIGURATION_ERROR(2008),
        UNKNOWN_ERROR(2009),
        ;

        /**
         * The when names every entry with no else branch, so adding an entry without a description
         * fails to compile.
         */
        override fun description(): String =
            when (this) {
                NETWORK_REACHABILITY_ERROR ->
                    "Network reachability error (server connectivity, unresolvable host or other DNS issues, etc)"

                HTTP_ERROR -> "HTTP Error"
                MIME_TYPES_INVALID -> "Invalid MIME types"
                IO_ERROR -> "IO error writing manifests to disk"
                MANIFEST_FORMAT_INVALID -> "Invalid manifest format"
                NO_ASSET_SEGMENTS -> "No segments in the asset after parsing"
                URL_INVALID -> "Manifest or sub-manifest URL is invalid"
                DUPLICATE_ASSET_IDS -> "Multiple copies of same AssetID"
                CONFIGURATION_ERROR -> "Manifest configuration error. (E.G. no renditions match filter settings)"
                UNKNOWN_ERROR -> "Unknown Error during parsing"
            }

        override fun value(): Int = value
    }

    /**
     * Public detail codes, numbered from 1, that ConfigurationError places in the sub-code slot
     * beneath CONFIGURATION_ERROR (2008); for example CODEC_NOT_FOUND prints as "SubCode: 6
     * (Requested Codec not found)".
     */
    enum class ConfigurationErrorCode(
        val value: Int,
    ) : ErrorCode2 {
        USERINFO_INVALID(1),
        WIDEVINE_NOT_SUPPORTED(2),
        FAIRPLAY_NOT_SUPPORTED(3),
        PERSISTENCE_FAILURE(4),
        RESOLUTION_NOT_FOUND(5),
        CODEC_NOT_FOUND(6),
        PREPLAY_URL_NOT_FOUND(7),
        ASSET_TYPE_UNSUPPORTED(8),
        ASSET_DOWNLOAD_NOT_ENABLED(9),
        MEDIA_HINT_INVALID(10),
        MEDIA_MELON_CONFIG_INVALID(11),
        UPLYNK_DOWNLOAD_ERROR(12),
        UPLYNK_MANIFEST_INVALID(13),
        ;

        /**
         * As with the main codes, this when must name every entry to compile.
         */
        override fun description(): String =
            when (this) {
                USERINFO_INVALID -> " UserInfo was invalid"
                WIDEVINE_NOT_SUPPORTED -> "Widevine not supported"
                FAIRPLAY_NOT_SUPPORTED -> "FairPlay not supported"
                PERSISTENCE_FAILURE -> "Failure persisting asset to storage"
                RESOLUTION_NOT_FOUND -> "Requested resolution was not found"
                CODEC_NOT_FOUND -> "Requested Codec not found"
                PREPLAY_URL_NOT_FOUND -> "PrePlay URL missing"
                ASSET_TYPE_UNSUPPORTED -> "Unsupported Asset Type"
                ASSET_DOWNLOAD_NOT_ENABLED -> "Download not enabled for asset"
                MEDIA_HINT_INVALID -> "Media Hint invalid"
                MEDIA_MELON_CONFIG_INVALID -> "Media Melon Config invalid"
                UPLYNK_DOWNLOAD_ERROR -> "Uplynk Download error"
                UPLYNK_MANIFEST_INVALID -> "Uplink Manifest invalid"
            }

        override fun value(): Int = value
    }

    /**
     * Stores the network failure as the sub-code and carries both messages through, so the
     * description shows code 2000 followed by the network error's own value and text.
     */
    class ReachabilityError(
        source: String?,
        sourceIndex: Int?,
        errorMessage: String?,
        reachabilitySubErrorCode: NetworkError,
        subErrorMessage: String?,
        pelvaRa: Boolean?,
    ) : ManifestParserError(
            source,
            sourceIndex,
            EventError(
                errorCode = ManifestErrorCode.NETWORK_REACHABILITY_ERROR,
                errorMessage = errorMessage,
                subErrorCode = reachabilitySubErrorCode,
                subErrorMessage = subErrorMessage,
            ),
            pelvaRa,
        )

    /**
     * The URL becomes the message and the response code is wrapped in a DescribedErrorCode; a 404
     * prints as "Code: 2001 (HTTP Error)", "Message: <url>", then "SubCode: 404 (HTTP response
     * code)".
     */
    class HttpError(
        source: String?,
        sourceIndex: Int?,
        url: String,
        responseCode: Int,
        pelvaRa: Boolean?,
    ) : ManifestParserError(
            source,
            sourceIndex,
            EventError(
                errorCode = ManifestErrorCode.HTTP_ERROR,
                errorMessage = url,
                subErrorCode = DescribedErrorCode(numericValue = responseCode, description = "HTTP response code"),
            ),
            pelvaRa,
        )

    /**
     * Passes every argument through; with the sub-code and both messages null, no sub-code or
     * message lines follow code 2003.
     */
    class IoError(
        source: String?,
        sourceIndex: Int?,
        errorMessage: String?,
        subErrorCode: ErrorCode2?,
        subErrorMessage: String?,
        pelvaRa: Boolean?,
    ) : ManifestParserError(
            source,
            sourceIndex,
            EventError(
                errorCode = ManifestErrorCode.IO_ERROR,
                errorMessage = errorMessage,
                subErrorCode = subErrorCode,
                subErrorMessage = subErrorMessage,
            ),
            pelvaRa,
        )

    /**
     * The URL goes into subErrorMessage rather than errorMessage, so its "Message:" line follows
     * the code line with no sub-code between.
     */
    class ManifestFormatError(
        source: String?,
        sourceIndex: Int?,
        url: String,
        pelvaRa: Boolean?,
    ) : ManifestParserError(
            source,
            sourceIndex,
            EventError(
                errorCode = ManifestErrorCode.MANIFEST_FORMAT_INVALID,
                subErrorMessage = url,
            ),
            pelvaRa,
        )

    /**
     * Records only code 2005 with the URL as the message; no sub-code is set.
     */
    class NoSegmentsError(
        source: String?,
        sourceIndex: Int?,
        url: String,
        pelvaRa: Boolean?,
    ) : ManifestParserError(
            source,
            sourceIndex,
            EventError(errorCode = ManifestErrorCode.NO_ASSET_SEGMENTS, errorMessage = url),
            pelvaRa,
        )

    /**
     * Same shape as NoSegmentsError, but with code 2006.
     */
    class UrlInvalidError(
        source: String?,
        sourceIndex: Int?,
        url: String,
        pelvaRa: Boolean?,
    ) : ManifestParserError(
            source,
            sourceIndex,
            EventError(errorCode = ManifestErrorCode.URL_INVALID, errorMessage = url),
            pelvaRa,
        )

    /**
     * The only subclass whose main code equals UNKNOWN_ERROR, so isRetryable returns false for it
     * alone.
     */
    class UnknownError(
        source: String?,
        sourceIndex: Int?,
        errorMessage: String?,
        pelvaRa: Boolean?,
    ) : ManifestParserError(
            source,
            sourceIndex,
            EventError(errorCode = ManifestErrorCode.UNKNOWN_ERROR, errorMessage = errorMessage),
            pelvaRa,
        )

    /**
     * The main code is always 2008; the caller's ConfigurationErrorCode supplies the detail, and
     * no message is set.
     */
    class ConfigurationError(
        source: String?,
        sourceIndex: Int?,
        errorCode: ConfigurationErrorCode,
        pelvaRa: Boolean?,
    ) : ManifestParserError(
            source,
            sourceIndex,
            EventError(
                errorCode = ManifestErrorCode.CONFIGURATION_ERROR,
                subErrorCode = errorCode,
            ),
            pelvaRa,
        )
}
