package com.privoza.delta.network.dalrero.strategy.resolution

import com.privoza.delta.network.dalrero.strategy.mapping.ErrorMappingStrategy

/**
 * The Strategy for Error Code Resolution depending on the type of Error.
 */
interface ErrorCodeResolutionStrategy<T: Throwable, R> {

    /**
     * Is the error coming format trackable?
     *
     * @param error
     * @return if true [resolve] returns the code from [getMappedErrorCode]. If false [resolve] returns
     * the default error code.
     */
    fun isErrorTraceable(error: T) = false

    /**
     * Tries to resolve the error using the [getErrorMappingStrategy] to get the Error Code.
     * If the error coming is not trackable then this will return the default error code.
     *
     * @param error The Error used to get the error code.
     * @return The resolved Error Code.
     */
    fun resolve(error: T): String {
        // Strategies that don't override isErrorTraceable always get "Default" here, and the
        // mapping methods are never called.
        if (isErrorTraceable(error)) {
            return getMappedErrorCode(error)
        } else {
            // Same literal that ErrorCodeMappingStrategy returns for unknown codes, so both paths
            // give one default.
            return "Default"
        }
    }

    /**
     * Gets the error code from the error.
     *
     * @param error The error used to get the error code.
     * @return The resolved Error Code.
     */
    fun getMappedErrorCode(error: T) = getErrorMappingStrategy().getErrorCode(getMappingContent(error = error))

    /**
     * Get the content that will be used to extract the Error Code for the Error Resolution Strategy implementation.
     *
     * @param error
     * @return The mapping content used for extracting the error code.
     */
    fun getMappingContent(error: T): R

    /**
     * Gets the strategy to retrieve the error code depending on the type of content.
     *
     * @return Returns the strategy for Error Code Mapping.
     */
    fun getErrorMappingStrategy(): ErrorMappingStrategy<R>

    /**
     * Gets the error message of a specific error.
     *
     * @param error The error that wraps error context.
     */
    fun getErrorMessage(error: T): String
}
