package com.privoza.delta.commonuilib.base

/**
 * Handlers for the states of a UIState flow, set once in collectUIState's block and called for
 * each emitted state; a state without a handler is ignored.
 */
class UIResultBlock<T> {

    private var successAction: ((T) -> Unit)? = null
    private var errorAction: ((Throwable) -> Unit)? = null
    private var loadingAction: ((Boolean) -> Unit)? = null

    fun onSuccess(action: (T) -> Unit) {
        successAction = action
    }

    fun onError(action: (Throwable) -> Unit) {
        errorAction = action
    }

    fun onLoading(action: (Boolean) -> Unit) {
        loadingAction = action
    }

    operator fun invoke(data: T) {
        successAction?.invoke(data)
    }

    operator fun invoke(throwable: Throwable) {
        errorAction?.invoke(throwable)
    }

    operator fun invoke(isLoading: Boolean) {
        loadingAction?.invoke(isLoading)
    }
}
