/*
 * Groups HTTP status codes as compile-time integer constants, with zero as a default value that no
 * real HTTP response carries.
 */
package com.privoza.delta.common.constants

object HttpErrorCodes {
    const val DEFAULT_HTTP_ERROR_CODE = 0

    const val CLIENT_ERROR_RESPONSE_CODE = 400
    const val CLIENT_ERROR_UNAUTHORIZED = 401
    const val CLIENT_ERROR_FAILED_DEPENDENCY = 424
    const val HTTP_NOT_FOUND_RESPONSE_CODE = 404

    const val SERVER_ERROR_CONFLICT_CODE = 409
    const val SERVER_ERROR_RESPONSE_CODE = 500
}
