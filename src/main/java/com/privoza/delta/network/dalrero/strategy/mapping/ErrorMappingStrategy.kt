package com.privoza.delta.network.dalrero.strategy.mapping

/**
 * Maps a piece of error content of type T to a string error code.
 */
interface ErrorMappingStrategy<T> {

    /**
     * Gets the error code from an error.
     *
     * @param error The error used to map to an error code.
     * @return The resolved Error Code.
     */
    fun getErrorCode(error: T): String
}
