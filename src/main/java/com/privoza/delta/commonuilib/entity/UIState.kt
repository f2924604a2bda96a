/*
 * Represents a screen's state as success carrying data, failure carrying a throwable, or loading.
 */
package com.privoza.delta.commonuilib.entity

sealed class UIState<T> {
    data class Success<T>(val data: T) : UIState<T>()
    data class Failure<T>(val throwable: Throwable) : UIState<T>()
    data class Loading<T>(var isLoading: Boolean = true) : UIState<T>()
}
