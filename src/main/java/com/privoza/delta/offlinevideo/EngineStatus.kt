/*
 * Lists the states the download engine service can report.
 */
package com.privoza.delta.offlinevideo

enum class EngineStatus {
    UNKNOWN,
    DOWNLOADING,
    IDLE,
    PAUSED,
    DISABLED,
    BLOCKED,
    ERROR,
    AUTH_FAILURE
}
