/*
 * Untyped flag holder whose value, Rx relay and StateFlow start from one initial value, and accept
 * updates the StateFlow after the inherited accept handling runs.
 */
package com.privoza.delta.featureflag.entity.flagAcceptor

import com.privoza.delta.featureflag.entity.FeatureFlagAcceptor
import com.jakewharton.rxrelay2.BehaviorRelay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AnyFeatureFlagAcceptor(initialValue: Any) : FeatureFlagAcceptor<Any> {

    override var value: Any = initialValue
    override var rxBehaviorRelay: BehaviorRelay<Any> = BehaviorRelay.createDefault(initialValue)

    private val _flow = MutableStateFlow(initialValue)
    override var flow: StateFlow<Any> = _flow

    override fun accept(value: Any) {
        super.accept(value)
        // StateFlow compares with equals, so an object equal to the current one is not re-emitted.
        _flow.value = value
    }
}
