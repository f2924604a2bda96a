/*
 * Holds either an ErrorMapping or a Throwable; being sealed, `when` checks must cover both.
 */
package com.privoza.delta.configuration.models

sealed class ErrorMappingStatus {
    data class Success(val errorMapping: ErrorMapping): ErrorMappingStatus()
    data class Error(val throwable: Throwable): ErrorMappingStatus()
}
