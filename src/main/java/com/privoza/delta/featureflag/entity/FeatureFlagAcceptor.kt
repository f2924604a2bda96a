/*
 * Holds a flag's current value and exposes it through an RxJava BehaviorRelay and a StateFlow;
 * accept stores the value and emits it on the relay only.
 */
package com.privoza.delta.featureflag.entity

import com.jakewharton.rxrelay2.BehaviorRelay
import kotlinx.coroutines.flow.StateFlow

interface FeatureFlagAcceptor<T> {

    var rxBehaviorRelay: BehaviorRelay<T>
    var flow: StateFlow<T>
    var value: T

    fun accept(value: T) {
        this.value = value
        rxBehaviorRelay.accept(value!!)
    }
}
