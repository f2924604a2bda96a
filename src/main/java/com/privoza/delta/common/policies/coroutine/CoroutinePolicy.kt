package com.privoza.delta.common.policies.coroutine

/**
 * A generic interface that is basically a [com.privoza.delta.common.policies.Policy] except it's
 * intended to be used in a coroutine context. The details of how a policy is applied are up to
 * the given implementation.
 */
interface CoroutinePolicy {

    /**
     * Applies this policy. Once a policy is applied, it's up to the implementation to decide how
     * to handle things.
     */
    suspend fun apply()
}
