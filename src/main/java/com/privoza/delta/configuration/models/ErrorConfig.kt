/*
 * Holds the list of ErrorConfigItems entries under errorCodeConfig.
 */
package com.privoza.delta.configuration.models

data class ErrorConfig(
    val errorCodeConfig: List<ErrorConfigItems>
)
