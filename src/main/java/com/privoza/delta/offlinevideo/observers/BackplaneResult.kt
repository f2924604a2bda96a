/*
 * Outcome codes passed to BackplaneObserver.requestComplete alongside the request type.
 */
package com.privoza.delta.offlinevideo.observers

enum class BackplaneResult {
    UNKNOWN,
    SUCCESS,
    FAILURE,
    DEVICE_NOT_REGISTERED,
    DOWNLOAD_LIMIT_REACHED,
    INVALID_CREDENTIALS,
    INVALID_LICENSE
}
