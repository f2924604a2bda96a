/*
 * Implementers configure a CoroutineScope in a member extension that takes the scope as receiver.
 */
package com.privoza.delta.application.coroutine

import kotlinx.coroutines.CoroutineScope

interface ScopeConfigurer {
    fun CoroutineScope.apply()
}
