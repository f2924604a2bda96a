package com.privoza.delta.common.policies.coroutine

import dagger.Reusable
import javax.inject.Inject

/**
 * A policy object that combines a set of coroutine policies into a single policy. Applying it
 * applies each policy of the set in turn.
 */
@Reusable
class CompositeCoroutinePolicy @Inject constructor(
    private val policies: Set<@JvmSuppressWildcards CoroutinePolicy>
) : CoroutinePolicy {

    /**
     * Policies run one after another in this coroutine: a policy that suspends indefinitely keeps
     * the ones after it from being applied, and an exception stops the rest.
     */
    override suspend fun apply() = policies.forEach {
        it.apply()
    }
}
