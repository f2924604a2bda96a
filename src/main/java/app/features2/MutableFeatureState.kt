/*
 * accept stores a value and then pushes it to a BehaviorRelay; a null is stored but then fails at
 * the push.
 */
package app.features2

import com.jakewharton.rxrelay2.BehaviorRelay

interface MutableFeatureState {
    var value: Any?
    val channel: BehaviorRelay<Any>

    fun accept(value: Any?) {
        this.value = value
        channel.accept(value!!)
    }
}
