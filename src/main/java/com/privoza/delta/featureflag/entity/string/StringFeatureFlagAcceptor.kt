/*
 * Holds a string flag value as a plain property, an RxJava BehaviorRelay and a StateFlow, all
 * three seeded with the same initial value.
 */
package com.privoza.delta.featureflag.entity.string

import com.privoza.delta.featureflag.entity.FeatureFlagAcceptor
import com.jakewharton.rxrelay2.BehaviorRelay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class StringFeatureFlagAcceptor(
    initialValue: String
) : FeatureFlagAcceptor<String> {

    override var value: String = initialValue
    override var rxBehaviorRelay: BehaviorRelay<String> = BehaviorRelay.createDefault(initialValue)

    private val _flow = MutableStateFlow(initialValue)
    override var flow: StateFlow<String> = _flow

    override fun accept(value: String) {
        // The interface's default accept runs first; the private _flow is visible only here, so
        // this line alone keeps the StateFlow current.
        super.accept(value)
        _flow.value = value
    }
}
