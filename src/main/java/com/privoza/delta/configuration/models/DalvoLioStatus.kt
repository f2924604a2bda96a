/*
 * Represents a load outcome: either the thrown error or the loaded result.
 */
package com.privoza.delta.configuration.models

sealed class DalvoLioStatus {
    data class Error(val throwable: Throwable) : DalvoLioStatus()
    data class Success(val dalvoLio: DalvoLio) : DalvoLioStatus()
}
