/*
 * Groups DRM-layer failures under one category. The private constructor leaves the nested
 * OsDrmError as the only concrete kind, always tagged RETRIEVAL_FAILURE.
 */
package app.neterror

/**
 * Base class to encapsulate the various errors from DRM layer.
 */
abstract class DrmError private constructor(
  source: String?, sourceIndex: Int?,
  eventError: EventError, pelvaRa: Boolean?,
) : PlayerError(source, sourceIndex, eventError, pelvaRa) {

  /**
   * A null OS code means no sub-code is attached; otherwise it is labelled as an OS DRM error.
   */
  class OsDrmError(
    source: String?, sourceIndex: Int?, osErrorCode: Int?,
    subErrorMessage: String?, pelvaRa: Boolean?,
  )
    : DrmError(
    source, sourceIndex,
    EventError(
      DrmErrorCode.RETRIEVAL_FAILURE, null,
      osErrorCode?.let { DescribedErrorCode(it, "OS DRM error") },
      subErrorMessage,
    ), pelvaRa,
  )

  enum class DrmErrorCode(val value: Int) : ErrorCode2 {
    RETRIEVAL_FAILURE(5000),
    ;

    override fun description(): String =
      when (this) {
        RETRIEVAL_FAILURE -> "DRM retrieval failed during parsing and the SDK is set to" +
          " require a DRM license prior to download"
      }

    override fun value() = value
  }

  override val errorCategory: String get() =
    "DRM Error (Errors that occur while fetching or processing DRM.)"
}
