/*
 * Fallback resolution strategy for any Throwable: resolve always yields Default, because
 * isErrorTraceable keeps its false default and nothing is ever mapped.
 */
package com.privoza.delta.network.dalrero.strategy.resolution.video

import com.privoza.delta.network.dalrero.strategy.resolution.ErrorCodeResolutionStrategy

class DefaultErrorCodeResolutionStrategy : ErrorCodeResolutionStrategy<Throwable, Void> {

    /**
     * Throws if called; resolve never reaches it because the error is never traceable.
     */
    override fun getMappingContent(error: Throwable) = throw NotImplementedError()

    override fun getErrorMappingStrategy() = throw NotImplementedError()

    override fun getErrorMessage(error: Throwable): String {
        return ""
    }
}
