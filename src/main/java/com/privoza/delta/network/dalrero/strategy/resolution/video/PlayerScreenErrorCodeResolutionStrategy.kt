/*
 * Resolves player screen errors from their entitlement issues: an error is traceable only when it
 * has at least one issue, and the first issue supplies both the numeric code and the message.
 */
package com.privoza.delta.network.dalrero.strategy.resolution.video

import com.privoza.delta.network.model.shared.item.PlayerScreenError
import com.privoza.delta.network.dalrero.strategy.mapping.ErrorMappingStrategy
import com.privoza.delta.network.dalrero.strategy.mapping.impl.ErrorCodeMappingStrategy
import com.privoza.delta.network.dalrero.strategy.resolution.ErrorCodeResolutionStrategy

class PlayerScreenErrorCodeResolutionStrategy : ErrorCodeResolutionStrategy<PlayerScreenError, Int> {

    /**
     * A null or empty issue list makes resolve return Default without any mapping.
     */
    override fun isErrorTraceable(error: PlayerScreenError) = error.entitlementIssues?.isNotEmpty() ?: false

    /**
     * For example, a first issue with code 1002 maps to PA1002, while a missing code becomes 0,
     * which the mapping turns into Default.
     */
    override fun getMappingContent(error: PlayerScreenError) = error.entitlementIssues?.firstOrNull()?.errorCode ?: 0

    override fun getErrorMappingStrategy(): ErrorMappingStrategy<Int> = ErrorCodeMappingStrategy()

    /**
     * Empty string when there are no issues or the first issue has no message.
     */
    override fun getErrorMessage(error: PlayerScreenError): String {
        return error.entitlementIssues?.firstOrNull()?.message ?: ""
    }
}
