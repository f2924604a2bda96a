package com.privoza.delta.common.assertions

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import assertk.Assert
import assertk.assertions.isNotNull

fun <T> Assert<out LiveData<T>>.hasValue(): Assert<T> = hasLatestValue()

fun <T> Assert<out LiveData<T>>.hasLatestValue(): Assert<T> {
    return transform(name) { liveData ->
                var result: T? = null
                val observer = Observer<T> {
                    result = it
                }
                // The current value is delivered synchronously when the observer is added.
                liveData.observeForever(observer)
                // Removed immediately so later changes cannot update result after it is asserted.
                liveData.removeObserver(observer)
                result
    }.isNotNull()
}

/**
 * Unlike hasLatestValue, a missing or null value passes through as null instead of failing.
 */
fun <T> Assert<out LiveData<T>>.latestValue(): Assert<T?> {
    return transform(name) { liveData ->
                var result: T? = null
                val observer = Observer<T> {
                    result = it
                }
                // The current value is delivered synchronously when the observer is added.
                liveData.observeForever(observer)
                liveData.removeObserver(observer)
                result
    }
}
