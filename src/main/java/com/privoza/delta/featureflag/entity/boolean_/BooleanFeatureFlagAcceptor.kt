/*
 * Holds a boolean flag as a plain value, an Rx relay and a StateFlow, all seeded with the same
 * initial value, and accept also pushes each new value to the StateFlow.
 */
package com.privoza.delta.featureflag.entity.boolean_

import com.privoza.delta.featureflag.entity.FeatureFlagAcceptor
import com.jakewharton.rxrelay2.BehaviorRelay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class BooleanFeatureFlagAcceptor(initialValue: Boolean) : FeatureFlagAcceptor<Boolean> {

    override var value: Boolean = initialValue
    override var rxBehaviorRelay: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(initialValue)

    private val _flow = MutableStateFlow(initialValue)
    override var flow: StateFlow<Boolean> = _flow

    override fun accept(value: Boolean) {
        super.accept(value)
        // StateFlow conflates equal values, so accepting the current value again sends collectors
        // nothing new.
        _flow.value = value
    }
}
