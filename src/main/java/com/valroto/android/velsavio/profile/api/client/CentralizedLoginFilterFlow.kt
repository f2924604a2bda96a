/*
 * Wraps an upstream flow so that each collect routes values through a
 * CentralizedLoginFilterCollector keyed on newState; values that are not CentralizedCode fail its
 * cast.
 */
package com.valroto.android.velsavio.profile.api.client

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CentralizedLoginFilterFlow(
    private val upstream: Flow<Any?>,
    private val newState: String?
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val filter = CentralizedLoginFilterCollector(collector, newState)
        upstream.collect(filter)
    }
}
