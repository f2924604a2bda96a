/*
 * Maps an integer error code to its string form: 1000 through 1005 become the same number prefixed
 * with PA, so 1003 gives PA1003.
 */
package com.privoza.delta.network.dalrero.strategy.mapping.impl

import com.privoza.delta.network.dalrero.strategy.mapping.ErrorMappingStrategy

class ErrorCodeMappingStrategy : ErrorMappingStrategy<Int> {

    /**
     * Any other value, such as 0 or 999, falls through to Default.
     */
    override fun getErrorCode(error: Int) =
        when (error) {
            1000 -> "PA1000"
            1001 -> "PA1001"
            1002 -> "PA1002"
            1003 -> "PA1003"
            1004 -> "PA1004"
            1005 -> "PA1005"
            else -> "Default"
        }
}
