/*
 * Defines the download-failure family of player errors. Each nested subclass packs its details
 * into an EventError built around one DownloadErrorCode, and the private constructor limits
 * subclasses to those declared in this class. writeToBundle flattens an error into fixed Bundle
 * keys, and the companion's fromBundle reads the same keys back, choosing the subclass from the
 * stored top-level code. Both methods must therefore agree on key names, on -1 and false for
 * absent values, and on where each subclass puts its fields among message, sub-error code and
 * sub-error message.
 */
package app.neterror

import android.os.Bundle

/**
 * Represents a Download error.
 */
abstract class DownloadError private constructor(
  source: String?, sourceIndex: Int?, eventError: EventError, pelvaRa: Boolean?,
) : PlayerError(source, sourceIndex, eventError, pelvaRa) {

  /**
   * Returns a description of the category of this error.
   *
   * @return String a string representation of one of the error categories.
   */
  override val errorCategory: String get() =
    "Downloader Error (Errors that occur while downloading and storing asset" +
      " segments or ancillary content.)"

  /**
   * Writes the error information into the Bundle object
   *
   * @param bundle The Bundle object to write to
   */
  internal fun writeToBundle(bundle: Bundle) {
    // Only numeric codes are stored, not the code objects; fromBundle rebuilds the objects by
    // matching these values.
    bundle.putInt("error_code", this.eventError.errorCode.value())
    bundle.putString("error_message", this.eventError.errorMessage)
    // An absent sub-error code is written as -1, the same default fromBundle reads with, so an
    // IoError without an OS code comes back with a null code.
    bundle.putInt("suberror_code", this.eventError.subErrorCode?.value() ?: -1)
    bundle.putString("suberror_message", this.eventError.subErrorMessage)
    bundle.putString("error_source_file", this.source)
    // A null sourceIndex is stored as -1 and turned back into null on read; a real index of -1
    // would also read back as null.
    bundle.putInt("error_source_line", this.sourceIndex ?: -1)
    // A null pelvaRa is stored as false, so after a round trip it is false, not null.
    bundle.putBoolean("error_pelvara", this.pelvaRa ?: false)
  }

  //All errors in this category are retryable except ASSET_DELETED
  override val isRetryable: Boolean get() {
    // Only code 1006 makes an error non-retryable; every other code, including errors built by the
    // fallback branch of fromBundle, returns true.
    return this.eventError.errorCode.value() != DownloadErrorCode.ASSET_DELETED.value
  }

  /**
   * The values 1000 to 1006 are what writeToBundle stores under error_code and what fromBundle
   * compares against to pick a subclass.
   */
  private enum class DownloadErrorCode(val value: Int) : ErrorCode2 {
    NETWORK_REACHABILITY_ERROR(1000),
    HTTP_ERROR(1001),
    MIME_TYPES_INVALID(1002),
    IO_ERROR(1003),
    FILE_SIZE_MISMATCH(1004),
    ENGINE_STATE_INVALID(1005),
    ASSET_DELETED(1006)
    ;

    override fun description() =
      when (this) {
        NETWORK_REACHABILITY_ERROR -> "Network reachability error (server connectivity," +
          " unresolvable host or other DNS issues, etc)"
        HTTP_ERROR -> "HTTP Error"
        MIME_TYPES_INVALID -> "Invalid MIME types"
        IO_ERROR -> "IO error attempting to write segments to disk"
        FILE_SIZE_MISMATCH -> "File size mismatch. The size we have on disk does not match the" +
          " server-reported size."
        ENGINE_STATE_INVALID -> "Download engine is in invalid state"
        ASSET_DELETED -> "Asset deleted by user during processing"
      }

    override fun value() = value
  }

  /**
   * Carries no message; the sub-error is the EngineStateErrorCode itself, stored by its value from
   * 1 to 5.
   */
  class EngineStateError(
    source: String?, sourceIndex: Int?, invalidEngineStateErrorCode: EngineStateErrorCode,
    pelvaRa: Boolean?,
  ) : DownloadError(
    source, sourceIndex, EventError(
      DownloadErrorCode.ENGINE_STATE_INVALID,
      null, invalidEngineStateErrorCode,
    ), pelvaRa,
  )

  /**
   * This enum is public, unlike DownloadErrorCode, because callers must supply one to
   * EngineStateError.
   */
  enum class EngineStateErrorCode(val value: Int) : ErrorCode2 {
    DOWNLOAD_NOT_PENDING(1),
    DOWNLOAD_PENDING(2),
    DOWNLOADING(3),
    EARLY_DOWNLOADING_STATE(4),
    OS_DOWNLOAD_TASK_EXCEPTION(5)
    ;

    override fun description() =
      when (this) {
        DOWNLOAD_NOT_PENDING -> "Download entered an error state with the asset in " +
          "\"download not pending\" state."
        DOWNLOAD_PENDING -> "Download entered an error state with the asset in " +
          "\"download pending\" state."
        DOWNLOADING -> "Download failed but remained reporting in downloading state."
        EARLY_DOWNLOADING_STATE -> "Download failed but remained reporting in early " +
          "downloading state."
        OS_DOWNLOAD_TASK_EXCEPTION -> "An exception was raised attempting to create " +
          "an OS download task."
      }

    override fun value() = value
  }

  /**
   * The URL goes in the message slot and the response code becomes the sub-error code; for
   * example, 404 is stored as suberror_code 404 and read back as responseCode.
   */
  class HttpError(
    source: String?, sourceIndex: Int?, url: String,
    responseCode: Int, pelvaRa: Boolean?,
  ):
    DownloadError(
      source, sourceIndex,
      EventError(
        DownloadErrorCode.HTTP_ERROR, url,
        DescribedErrorCode(responseCode, "HTTP response code"),
      ), pelvaRa,
    )

  /**
   * If osErrorCode is null, no sub-error code is attached, so it is written as -1.
   */
  class IoError(
    source: String?, sourceIndex: Int?, osErrorCode: Int?,
    subErrorMessage: String?, pelvaRa: Boolean?,
  ) : DownloadError(
    source,
    sourceIndex,
    EventError(
      DownloadErrorCode.IO_ERROR, null,
      osErrorCode?.let { DescribedErrorCode(it, "OS reachability error") },
      subErrorMessage,
    ), pelvaRa,
  )

  /**
   * Both MIME types are joined into the message as "received|expected", the URL goes in the
   * sub-error message, and the sub-error code is fixed at 0.
   */
  class MimeTypesInvalidError(
    source: String?, sourceIndex: Int?, receivedMIME: String,
    expectedMIME: String, url: String,
    pelvaRa: Boolean?,
  ) : DownloadError(
    source,
    sourceIndex,
    EventError(
      DownloadErrorCode.MIME_TYPES_INVALID, "$receivedMIME|$expectedMIME",
      DescribedErrorCode(0, "URL"), url,
    ), pelvaRa,
  )

  class AssetDeletedError(
    source: String?, sourceIndex: Int?,
    errorMessage: String?, pelvaRa: Boolean?,
  ):
    DownloadError(
      source,
      sourceIndex,
      EventError(DownloadErrorCode.ASSET_DELETED, errorMessage),
      pelvaRa,
    )

  /**
   * The URL goes in the message and the sizes go into the sub-error message as "disk|server", for
   * example "1500|2000".
   */
  class FileSizeMismatchError(
    source: String?, sourceIndex: Int?, url: String,
    sizeOnDiskInBytes: Long, sizeOnServerInBytes: Long,
    pelvaRa: Boolean?,
  ) : DownloadError(
    source,
    sourceIndex,
    EventError(DownloadErrorCode.FILE_SIZE_MISMATCH, url, null,
      "$sizeOnDiskInBytes|$sizeOnServerInBytes",
    ), pelvaRa,
  )

  class ReachabilityError(
    source: String?, sourceIndex: Int?,
    message: String?, reachabilitySubErrorCode: NetworkError,
    subErrorMessage: String?, pelvaRa: Boolean?,
  ) : DownloadError(
    source,
    sourceIndex,
    EventError(
      DownloadErrorCode.NETWORK_REACHABILITY_ERROR,
      message, reachabilitySubErrorCode, subErrorMessage,
    ), pelvaRa,
  )

  companion object {

    /**
     * Reads a download error from the bundle.
     *
     * @param bundle The Bundle object to read from
     * @return DownloadError the error, or null if the bundle holds no error code
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): DownloadError? {
      // The result stays null when error_code is missing, because the read default of -1 fails the
      // check below.
      var downloadError: DownloadError? = null
      val errorCode: Int = bundle.getInt("error_code", -1)
      if (errorCode >= 0) {
        val errorMessage = bundle.getString("error_message", null)
        val subErrorCode = bundle.getInt("suberror_code", -1)
        val subErrorMessage = bundle.getString("suberror_message", null)
        val source = bundle.getString("error_source_file", null)
        // Reverses the -1 sentinel that writeToBundle uses for a null sourceIndex.
        val sourceIndex = bundle.getInt("error_source_line", -1).takeIf { it != -1 }
        val isPelvaRa = bundle.getBoolean("error_pelvara", false)

        if (errorCode == DownloadErrorCode.NETWORK_REACHABILITY_ERROR.value) {
          // Requires the stored suberror_code to equal the value of some NetworkError; first
          // throws if no value matches.
          downloadError = ReachabilityError(
            source, sourceIndex, errorMessage,
            NetworkError.values().first { it.value == subErrorCode },
            subErrorMessage, isPelvaRa,
          )
        } else if (errorCode == DownloadErrorCode.HTTP_ERROR.value) {
          downloadError = HttpError(source, sourceIndex, errorMessage, subErrorCode, isPelvaRa)
        } else if (errorCode == DownloadErrorCode.MIME_TYPES_INVALID.value) {
          var receivedMIME = ""
          var expectedMIME = ""
          // For example, "video/mp4|audio/mp4" yields received video/mp4 and expected audio/mp4;
          // any other number of parts leaves both empty.
          val mimes = errorMessage.split("|")
          if (mimes.size == 2) {
            receivedMIME = mimes[0]
            expectedMIME = mimes[1]
          }
          downloadError = MimeTypesInvalidError(
            source, sourceIndex, receivedMIME, expectedMIME, subErrorMessage, isPelvaRa,
          )
        } else if (errorCode == DownloadErrorCode.IO_ERROR.value) {
          downloadError =
            IoError(source, sourceIndex, subErrorCode.takeIf { it != -1 }, subErrorMessage, isPelvaRa)
        } else if (errorCode == DownloadErrorCode.FILE_SIZE_MISMATCH.value) {
          var diskSizeInBytes: Long = 0
          var serverSizeInBytes: Long = 0
          // For example, "1500|2000" yields 1500 on disk and 2000 on the server; any other number
          // of parts leaves both at 0.
          val sizes = subErrorMessage.split("|")
          if (sizes.size == 2) {
            diskSizeInBytes = sizes[0].toLong()
            serverSizeInBytes = sizes[1].toLong()
          }
          downloadError = FileSizeMismatchError(
            source, sourceIndex, errorMessage, diskSizeInBytes,
            serverSizeInBytes, isPelvaRa,
          )
        } else if (errorCode == DownloadErrorCode.ENGINE_STATE_INVALID.value) {
          // The stored sub-error code must match one of the EngineStateErrorCode values 1 to 5.
          downloadError = EngineStateError(
            source, sourceIndex,
            EngineStateErrorCode.values().first { it.value == subErrorCode },
            isPelvaRa,
          )
        } else if (errorCode == DownloadErrorCode.ASSET_DELETED.value) {
          downloadError = AssetDeletedError(source, sourceIndex, errorMessage, isPelvaRa)
        } else {
          // A top-level code outside 1000 to 1006 becomes an IoError, and the sub-error code
          // passes through unchanged, so -1 stays -1 instead of becoming null.
          downloadError = IoError(source, sourceIndex, subErrorCode, subErrorMessage, isPelvaRa)
        }
      }
      return downloadError
    }
  }
}
