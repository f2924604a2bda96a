package com.valroto.android.velsavio.profile.api.client

import kotlinx.coroutines.flow.FlowCollector

// Passes on only the codes whose state matches the expected one.
class CentralizedLoginFilterCollector<T>(
    private val downstream: FlowCollector<T>,
    private val newState: String?
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every upstream item must be a CentralizedCode; anything else throws a cast exception.
        val response = value as VelsaVioProfileApiClient.CentralizedCode
        // A null expected state matches only items whose state is also null.
        if (response.state == newState) {
            downstream.emit(value)
        }
    }
}
