/*
 * Combines several scope configurers into one that applies each of them to the same scope, in the
 * set's iteration order.
 */
package com.privoza.delta.application.coroutine

import kotlinx.coroutines.CoroutineScope

class CompositeCoroutinePolicy(private val policies: Set<ScopeConfigurer>) : ScopeConfigurer {

    override fun CoroutineScope.apply() {
        val scope = this
        // An empty set leaves the scope unchanged.
        policies.forEach { policy -> with(policy) { scope.apply() } }
    }
}
