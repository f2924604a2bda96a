/*
 * Names which backplane request a BackplaneObserver completion callback is reporting on.
 */
package com.privoza.delta.offlinevideo.observers

enum class BackplaneCallbackType {
    UNKNOWN,
    REMOTE_WIPE,
    SYNC,
    REGISTER,
    VALIDATE,
    UNREGISTER,
    NAME_CHANGE,
    DOWNLOAD_ENABLEMENT_CHANGE,
    DEVICE_UNREGISTERED
}
