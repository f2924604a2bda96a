/*
 * Result of obtaining an ErrorConfig: the config on Success, or the failure's Throwable.
 */
package com.privoza.delta.configuration.models

sealed class ErrorConfigStatus {
    data class Success(
        val dalvoLio: ErrorConfig,
    ) : ErrorConfigStatus()

    data class Error(val throwable: Throwable) : ErrorConfigStatus()
}
